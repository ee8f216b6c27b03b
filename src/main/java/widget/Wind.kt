/*
 * Sealed wind model that is either the field-less None object or WindValues holding direction,
 * speed and a flag. Each case has its own serial name for polymorphic decoding.
 */
package widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.yr.domain.bo.widget.WidgetBO.Wind")
sealed interface Wind {
    @kotlinx.serialization.Serializable
    @SerialName("no.renrolor.yr.domain.bo.widget.WidgetBO.Wind.None")
    data object None : Wind

    @kotlinx.serialization.Serializable
    @SerialName("no.renrolor.yr.domain.bo.widget.WidgetBO.Wind.WindValues")
    data class WindValues(
        val direction: Float,
        val speed: Int,
        val isWarningSeed: Boolean,
    ) : Wind
}

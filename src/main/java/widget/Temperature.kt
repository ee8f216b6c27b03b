/*
 * Serializable temperature as a preformatted display string plus a warm flag.
 */
package widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.yr.domain.bo.widget.WidgetBO.Temperature")
data class Temperature(
    val temperatureFormatted: String,
    val isWarm: Boolean,
)

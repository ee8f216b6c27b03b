/*
 * Holds the serializable state of a pollen widget, whose status is either an available reading
 * with a display name and severity or a season-over WidgetError.
 */
package widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defines the state for a Pollen Widget
 */
@Serializable
@SerialName("no.renrolor.yr.domain.bo.widget.PollenWidgetBO")
data class PollenWidgetBO(
    val status: Status,
) {

    /**
     * Constants are encoded by name, so renaming one breaks decoding of stored values.
     */
    @Serializable
    @SerialName("no.renrolor.yr.domain.bo.widget.PollenWidgetBO.Severity")
    enum class Severity {
        NONE,
        LOW,
        MODERATE,
        HIGH,
        EXTREME,
    }

    @Serializable
    @SerialName("no.renrolor.yr.domain.bo.widget.PollenWidgetBO.Status")
    sealed interface Status {
        /**
         * Its serial name is the polymorphic type discriminator for Status, so changing it breaks
         * reading earlier encoded data.
         */
        @Serializable
        @SerialName("no.renrolor.yr.domain.bo.widget.PollenWidgetBO.Status.Available")
        data class Available(
            val displayName: String,
            val severity: Severity,
        ) : Status

        @Serializable
        @SerialName("no.renrolor.yr.domain.bo.widget.PollenWidgetBO.Status.SeasonOver")
        data class SeasonOver(
            val error: WidgetError,
        ) : Status
    }
}

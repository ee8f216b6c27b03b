/*
 * Serializable data for an air quality widget: a list of intervals, each pairing a time with an
 * axis label, a numeric severity and its level, plus display labels. Fixed serial names keep the
 * encoded form apart from the Kotlin class names.
 */
package widget

import app.forecast.model.ZonedDateTimeSerializer
import java.time.ZonedDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.yr.domain.bo.widget.AirPollutionWidgetBO")
data class AirQualityWidgetData(
    val intervals: List<Interval>,
) {
    /**
     * The time needs an explicit serializer because kotlinx.serialization has no built-in
     * ZonedDateTime support.
     */
    @Serializable
    @SerialName("no.renrolor.yr.domain.bo.widget.AirPollutionWidgetBO.Interval")
    data class Interval(
        @Serializable(ZonedDateTimeSerializer::class) val time: ZonedDateTime,
        val xAxisLabel: String,
        val severity: Severity,
        val severityLabel: String,
        val severityLabelWithHour: String,
    )

    @Serializable
    @SerialName("no.renrolor.yr.domain.bo.widget.AirPollutionWidgetBO.Severity")
    data class Severity(
        val value: Float,
        val level: SeverityLevel,
    )

    /**
     * Constants are encoded by name, so renaming one breaks decoding of already encoded data.
     */
    @Serializable
    @SerialName("no.renrolor.yr.domain.bo.widget.AirPollutionWidgetBO.SeverityLevel")
    enum class SeverityLevel {
        Low,
        Moderate,
        Severe,
        Extreme,
    }
}

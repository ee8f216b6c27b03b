/*
 * Turns an air-quality forecast DTO into widget data, with one interval per hourly item in the
 * same order. For each hour it parses the timestamp and formats an axis label and a spoken time
 * through the injected formatters. It maps the severity string to a level with localized text, and
 * builds an accessibility label that combines both. The title property reads the localized card
 * title.
 */
package app.ui.mapper

import app.core.StringProvider
import app.units.DateFormatter
import app.units.TimeFormatter
import java.time.ZonedDateTime
import no.renrolor.yr.domain.dto.AirQualityForecastWrapperDto
import strings.StringKey
import widget.AirQualityWidgetData

class AirQualityMapper(
    private val hourCommonBOMapper: TimeFormatter,
    private val dateCommonBOMapper: DateFormatter,
    private val res: StringProvider
) {

    fun toAirQualityForecast(
        airQualityDto: AirQualityForecastWrapperDto,
        is24HourFormat: Boolean
    ): AirQualityWidgetData {
        val forecasts = airQualityDto.airQualityForecast.hours.map { item ->
            val level = item.airQuality.value
            // An unparsable timestamp falls back to the current time, so the interval is still
            // produced; a null hour label becomes an empty string.
            val time = dateCommonBOMapper.parseZonedDateTime(item.timeStamp) ?: ZonedDateTime.now()
            val hour = hourCommonBOMapper.formatHourZoned(time, is24HourFormat) ?: ""

            // Severity strings are matched case-sensitively, so any value other than the four
            // known ones, such as "Moderate" with a capital, is shown as Low.
            val (severity, severityText) = when (item.airQuality.severity) {
                "extreme" -> AirQualityWidgetData.SeverityLevel.Extreme to res.getFormattedString(
                    StringKey.AirQualitySeverityExtreme
                )
                "severe" -> AirQualityWidgetData.SeverityLevel.Severe to res.getFormattedString(
                    StringKey.AirQualitySeveritySevere
                )
                "moderate" -> AirQualityWidgetData.SeverityLevel.Moderate to res.getFormattedString(
                    StringKey.AirQualitySeverityModerate
                )
                "low" -> AirQualityWidgetData.SeverityLevel.Low to res.getFormattedString(
                    StringKey.AirQualitySeverityLow
                )
                else -> AirQualityWidgetData.SeverityLevel.Low to res.getFormattedString(
                    StringKey.AirQualitySeverityLow
                )
            }

            val formattedTime = hourCommonBOMapper.formatZonedTime(time, is24HourFormat)
            // The formatted time is wrapped by TimeSingleArg first, and that result becomes the
            // second argument of AirPollutionHour after the severity text.
            val accesibilityHour = res.getFormattedString(StringKey.TimeSingleArg, formattedTime)

            val accesibilityLabel =
                res.getFormattedString(
                    StringKey.AirPollutionHour,
                    severityText,
                    accesibilityHour
                )
            AirQualityWidgetData.Interval(
                time,
                xAxisLabel = hour,
                severity = AirQualityWidgetData.Severity(level, severity),
                severityText,
                accesibilityLabel
            )
        }

        return AirQualityWidgetData(
            forecasts
        )
    }

    val title: String
        get() = res.getFormattedString(StringKey.CardTitleAirquality)
}

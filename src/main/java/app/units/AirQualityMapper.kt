/*
 * Converts an air-quality forecast DTO into the AirPollutionBO shown on a card, producing one
 * interval per forecast hour in the same order. For each hour it parses the timestamp with
 * DateFormatter and builds an hour label and a relative day-and-time text with TimeFormatter. It
 * also maps the severity string to a SeverityLevel. The result carries the localized title, the
 * URL name and path, and the 24-hour flag that was passed in.
 */
package app.units

import app.airquality.AirPollutionState.AirPollutionBO
import app.core.StringProvider
import no.renrolor.yr.domain.dto.AirQualityDataPointWrapperDto
import no.renrolor.yr.domain.dto.AirQualityForecastWrapperDto
import strings.StringKey
import java.time.ZonedDateTime

class AirQualityMapper(
    private val hourCommonBOMapper: TimeFormatter,
    private val dateCommonBOMapper: DateFormatter,
    private val res: StringProvider
) {
    fun mapForecast(
        airQualityDto: AirQualityForecastWrapperDto,
        is24HourFormat: Boolean
    ): AirPollutionBO {
        val title = res.getFormattedString(StringKey.CardTitleAirquality)
        val intervals = airQualityDto.airQualityForecast.hours.mapIndexed { index, dto ->
            val value = dto.airQuality.value
            // A missing or unparseable timestamp falls back to the current moment, so the hour is
            // still emitted rather than dropped.
            val starTime = dateCommonBOMapper.parseZonedDateTime(dto.timeStamp) ?: ZonedDateTime.now()
            val formatedTime = hourCommonBOMapper.formatHourZoned(starTime, is24HourTimeFormat = is24HourFormat)
            // Matching is exact and case-sensitive; any other string, including an unknown or
            // differently cased one, becomes Low.
            val severity = when (dto.airQuality.severity) {
                "extreme" -> AirPollutionBO.SeverityLevel.Extreme
                "severe" -> AirPollutionBO.SeverityLevel.Severe
                "moderate" -> AirPollutionBO.SeverityLevel.Moderate
                "low" -> AirPollutionBO.SeverityLevel.Low
                else -> AirPollutionBO.SeverityLevel.Low
            }
            // Holds a text such as the capitalized "today" word followed by the time, not a
            // boolean.
            val isCurrentHour = hourCommonBOMapper.formatRelativeTime(
                starTime,
                is24HourTimeFormat = is24HourFormat
            )
            val interval = AirPollutionBO.Interval(
                time = starTime,
                relativeTimeStamp = isCurrentHour,
                xAxisLabel = if (index % 2 == 0) formatedTime else "",
                severity = AirPollutionBO.Severity(
                    value = value,
                    level = severity,
                    description = dto.airQuality.description
                )
            )

            interval
        }
        return AirPollutionBO(
            widgetTitle = title,
            intervals = intervals,
            urlName = airQualityDto.airQualityForecast.urlName,
            urlPath = airQualityDto.airQualityForecast.urlPath,
            is24HourFormat
        )
    }


}

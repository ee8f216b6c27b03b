/*
 * Converts an air quality forecast DTO into an AirPollutionBO with one interval per forecast hour.
 * The two entry points share the same per-hour rules. map builds a long label from a day name plus
 * a localized time template. mapPollution returns the result typed as PollutionBO and uses a short
 * hour label. Timestamp strings are parsed through DateCommonBOMapper, while hour text and
 * relative timestamps come from HourCommonBOMapper. The class holds only its injected
 * collaborators, so the methods keep no state between calls and can be called in any order.
 */
package no.renrolor.yrcommon.mapper

import java.time.LocalDateTime
import java.time.ZonedDateTime
import javax.inject.Inject
import no.renrolor.yr.domain.bo.airpollution.PollutionBO
import no.renrolor.yr.domain.bo.airpollution.PollutionBO.AirPollutionBO
import no.renrolor.yr.domain.dto.AirQualityForecastWrapperDto
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.platforminterface.PlatformResources
import flowextensions.capitalizeFirstLetter

/**
 * Each hour's timeStamp string is parsed again for every field that needs it, rather than once per
 * hour.
 */
class AirQualityCommonBOMapper @Inject constructor(
    private val hourCommonBOMapper: HourCommonBOMapper,
    private val dateCommonBOMapper: DateCommonBOMapper,
    private val res: PlatformResources
) {

    /**
     * Map to BO with the day and time as the interval name
     */
    fun map(
        airQualityDto: AirQualityForecastWrapperDto,
        is24HourFormat: Boolean
    ): AirPollutionBO {
        // Each timestamp is parsed up to four times. A missing or unparsable one falls back to the
        // current clock separately at each site, so those fallbacks can differ slightly. The label
        // is the day text with its first letter capitalized, a space, then the TimeSingleArg
        // template filled with the formatted hour. Because useTomorrowInsteadOfDate is false,
        // tomorrow shows its weekday name. Severity matching is exact and case-sensitive, so
        // "Extreme", an empty string or any unknown value all become Low.
        val intervals = airQualityDto.airQualityForecast.hours.map { airQualityLongestWindowDto ->
            AirPollutionBO.Interval(
                time = dateCommonBOMapper.convertToZonedDate(airQualityLongestWindowDto.timeStamp)
                    ?: ZonedDateTime.now(),
                label = (
                    dateCommonBOMapper.getDay(
                        date = dateCommonBOMapper.convertToZonedDate(airQualityLongestWindowDto.timeStamp)
                            ?: ZonedDateTime.now(),
                        useTodayInsteadOfDate = true,
                        forceAbbreviation = false,
                        useTomorrowInsteadOfDate = false,
                    )
                ).capitalizeFirstLetter() + " " + res.string(
                    StringsBO.TimeSingleArg,
                    hourCommonBOMapper.formatHour(
                        dateCommonBOMapper.convertToZonedDate(airQualityLongestWindowDto.timeStamp)
                            ?.toLocalDateTime()
                            ?: LocalDateTime.now(),
                        is24HourFormat
                    )
                ),
                relativeTimeStamp = hourCommonBOMapper.getRelativeIntervalTimestamp(
                    dateCommonBOMapper.convertToZonedDate(airQualityLongestWindowDto.timeStamp)
                        ?: ZonedDateTime.now(),
                    is24HourFormat
                ),
                severity = AirPollutionBO.Severity(
                    level = when (airQualityLongestWindowDto.airQuality.severity) {
                        "extreme" -> AirPollutionBO.SeverityLevel.Extreme
                        "severe" -> AirPollutionBO.SeverityLevel.Severe
                        "moderate" -> AirPollutionBO.SeverityLevel.Moderate
                        "low" -> AirPollutionBO.SeverityLevel.Low
                        else -> AirPollutionBO.SeverityLevel.Low
                    },
                    value = airQualityLongestWindowDto.airQuality.value,
                    description = airQualityLongestWindowDto.airQuality.description,
                )
            )
        }

        // The URL name and path are copied unchanged from the forecast, and the time format flag
        // is passed through.
        return AirPollutionBO(
            intervals = intervals,
            urlName = airQualityDto.airQualityForecast.urlName,
            urlPath = airQualityDto.airQualityForecast.urlPath,
            is24HourFormat = is24HourFormat
        )
    }

    /**
     * Map to the air pollution variant of PollutionBO.
     *    @return PollutionBO holding all air quality intervals
     */
    fun mapPollution(airQualityDto: AirQualityForecastWrapperDto, is24HourFormat: Boolean): PollutionBO {
        // These are passed positionally below, so their order after intervals must stay urlName,
        // then urlPath, matching the named order used in map.
        val urlPath = airQualityDto.airQualityForecast.urlPath
        val urlName = airQualityDto.airQualityForecast.urlName
        return AirPollutionBO(
            intervals = airQualityDto.airQualityForecast.hours.map {
                // The rules match map, including the now() fallbacks and the Low default for
                // unknown severities. The only difference is that the label is just the short hour
                // text, with no day name or template.
                AirPollutionBO.Interval(
                    time = dateCommonBOMapper.convertToZonedDate(it.timeStamp)
                        ?: ZonedDateTime.now(),
                    relativeTimeStamp = hourCommonBOMapper.getRelativeIntervalTimestamp(
                        dateCommonBOMapper.convertToZonedDate(it.timeStamp)
                            ?: ZonedDateTime.now(),
                        is24HourFormat
                    ),
                    label = hourCommonBOMapper.formatHourShort(
                        dateCommonBOMapper.convertToZonedDate(it.timeStamp)
                            ?.toLocalDateTime()
                            ?: LocalDateTime.now(),
                        is24HourFormat
                    ),
                    severity = AirPollutionBO.Severity(
                        level = when (it.airQuality.severity) {
                            "extreme" -> AirPollutionBO.SeverityLevel.Extreme
                            "severe" -> AirPollutionBO.SeverityLevel.Severe
                            "moderate" -> AirPollutionBO.SeverityLevel.Moderate
                            "low" -> AirPollutionBO.SeverityLevel.Low
                            else -> AirPollutionBO.SeverityLevel.Low
                        },
                        value = it.airQuality.value,
                        description = it.airQuality.description,
                    )
                )
            },
            urlName,
            urlPath,
            is24HourFormat
        )
    }
}

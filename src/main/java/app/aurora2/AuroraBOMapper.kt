/*
 * Converts an aurora forecast DTO into the screen state. The public map method first rejects a
 * forecast that has no short intervals. It then turns each interval into a chart point, turns
 * webcam observations into caption strings with their elapsed time, and buckets the light
 * pollution value into a level. It also builds the lead-time sentence. The injected formatters and
 * string provider are shared by every step, and the caller's 24-hour setting is passed down to
 * every time label.
 */
package app.aurora2

import app.aurora.ActivityLevel
import app.aurora.AuroraInterval
import app.aurora.AuroraObservation
import app.aurora.AuroraState
import app.aurora.AuroraThresholds
import app.core.StringProvider
import app.settings.CategoryUnitSetting
import app.settings.DistanceUnit
import app.units.DateFormatter
import app.units.DistanceFormatter
import app.units.TimeFormatter
import flowextensions.capitalizeFirstLetter as capitalize
import mapping.symbol.SymbolTextMapper
import no.renrolor.yr.domain.dto.AuroraDto
import no.renrolor.yr.domain.dto.AuroraForecastIntervalDto
import no.renrolor.yr.domain.dto.AuroraLeadTime
import no.renrolor.yr.domain.dto.AuroraObservationDto
import no.renrolor.yr.domain.dto.LightPollutionDto
import strings.StringKey
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

class AuroraBOMapper(
    private val hourCommonBOMapper: TimeFormatter,
    private val dateCommonBOMapper: DateFormatter,
    private val symbolBOMapper: SymbolTextMapper,
    private val unitConverterMapper: DistanceFormatter,
    private val res: StringProvider
) {


    /**
     * The six-hour symbol is resolved only when the flag is set and is null otherwise, and a
     * missing cloud description becomes an empty string.
     */
    private fun buildSymbol(interval: AuroraForecastIntervalDto, shouldShow6HourSymbol: Boolean): AuroraInterval.CloudCoverage {
        val symbol = symbolBOMapper.fromSymbolCode(interval.symbolCode)
        val symbol6Hours = if (shouldShow6HourSymbol) symbolBOMapper.fromSymbolCode(interval.symbolCode6Hour) else null
        return AuroraInterval.CloudCoverage(
            symbol,
            symbol6Hours,
            interval.cloudCoverDescription ?: ""
        )
    }


    private fun mapInterval(interval: AuroraForecastIntervalDto, is24HourTimeFormat: Boolean): AuroraInterval {
        val start = interval.start

        val date = dateCommonBOMapper.formatRelativeDate(start).capitalize()
        val time = hourCommonBOMapper.formatZonedTime(start, is24HourTimeFormat).let {
            res.getFormattedString(StringKey.TimeSingleArg, it)
        }

        // Hours are read from the interval's own zoned start. Hours 3, 9, 15 and 21 sit midway
        // through the six-hour blocks that begin at 0, 6, 12 and 18. For example, a 06:00 start
        // gets an x-axis hour label, a 09:00 start carries the six-hour symbol, and a 07:00 start
        // gets neither.
        val is6HourMainStart = start.hour == 0 || start.hour == 6 || start.hour == 12 || start.hour == 18
        val shouldShow6HourSymbol = start.hour == 3 || start.hour == 9 || start.hour == 15 || start.hour == 21

        val symbolText = if (is6HourMainStart) hourCommonBOMapper.formatHourZoned(start, is24HourTimeFormat) else ""
        // Only a midnight start draws an axis line, which marks the day boundary on the chart.
        val isMidnightStart = start.hour == 0
        val symbol = buildSymbol(interval, shouldShow6HourSymbol)

        return AuroraInterval(
            label = "$date $time",
            auroraValue = interval.auroraValue,
            condition = when (interval.condition.id) {
                "extreme_intensity" -> AuroraInterval.Condition.Extreme(interval.condition.text)
                "high_intensity" -> AuroraInterval.Condition.High(interval.condition.text)
                "medium_intensity" -> AuroraInterval.Condition.Medium(interval.condition.text)
                "low_intensity" -> AuroraInterval.Condition.Low(interval.condition.text)
                "no_intensity" -> AuroraInterval.Condition.None(interval.condition.text)
                else -> AuroraInterval.Condition.None(interval.condition.text)
            },
            xAxisLabel = symbolText,
            shouldShowXAxisLine = isMidnightStart,
            kpIndex = interval.kpIndex,
            cloudCoverage = symbol
        )
    }


    private fun leadTimeText(lead: AuroraLeadTime, is24HourTimeFormat: Boolean): String {
        val times = hourCommonBOMapper.formatTimeOfDayZoned(lead.timestamp, is24HourTimeFormat)
        return "${res.getFormattedString(StringKey.AuroraExpected)} $times"
    }

    /**
     * The buckets include their lower bound. A value of 1.5 is None, 9.9 is Less, 10 is Moderate,
     * and 30 or more is VeryHigh.
     */
    private fun mapLightPollution(lightPollutionDto: LightPollutionDto): ActivityLevel {
        val description = lightPollutionDto.description ?: ""
        val value = lightPollutionDto.value
        return when {
            value < 2 -> ActivityLevel.None(description)
            value < 10 -> ActivityLevel.Less(description)
            value < 20 -> ActivityLevel.Moderate(description)
            value < 30 -> ActivityLevel.High(description)
            else -> ActivityLevel.VeryHigh(description)
        }
    }

    private fun mapObservations(observations: List<AuroraObservationDto>, distanceUnit: DistanceUnit): List<AuroraObservation> =
        observations.map { dto ->
            val text = "${dto.cameraName ?: ""} · ${unitConverterMapper.formatDistance(dto.distanceInMeters.toFloat(), distanceUnit)} · "
            // The current time is read again for each observation, so each age is measured against
            // its own instant.
            val timeNow = ZonedDateTime.now()
            val timeImage = dateCommonBOMapper.parseZonedDateTime(dto.observationTime)
            val minutesAgo = ChronoUnit.MINUTES.between(timeImage, timeNow)
            val hoursAgo = ChronoUnit.HOURS.between(timeImage, timeNow)
            // ChronoUnit.between truncates toward zero. For example, 90 minutes gives minutesAgo
            // 90, which selects the hours string with hoursAgo 1. Exactly 60 minutes still uses
            // the minutes string. An observation time in the future gives a negative count and
            // also uses the minutes string.
            val hoursAgoString = if(minutesAgo>60) {
                res.getFormattedString(StringKey.HoursAgo, hoursAgo)
            } else {
                res.getFormattedString(StringKey.MinutesAgo, minutesAgo)
            }
            AuroraObservation(text+hoursAgoString, dto.imageUrl)
        }


    /**
     * An empty shortIntervals list yields Failed before any other field is read or mapped.
     * Otherwise the intervals keep their input order.
     */
    fun map(dto: AuroraDto, units: CategoryUnitSetting): AuroraState {
        val forecast = dto.auroraForecast
        val observations = dto.auroraObservations
        val lightPollution = dto.lightPollution
        val thresholds = dto.auroraValueThresholds
        if(forecast.shortIntervals.isEmpty()) {
            return AuroraState.Failed
        }
        return AuroraState.Success2(
            intervals = forecast.shortIntervals.map { mapInterval(it, units.is24HourTimeFormat) },
            observations = mapObservations(observations,units.distance),
            lightPollution = mapLightPollution(lightPollution),
            is24HourFormat = units.is24HourTimeFormat,
            thresholds = AuroraThresholds(thresholds.medium, thresholds.high),
            leadTime = leadTimeText(dto.lead, units.is24HourTimeFormat)
        )
    }
}

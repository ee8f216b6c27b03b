/*
 * Helpers for air pollution data: one finds the hourly interval that covers a given moment, the
 * other maps a numeric severity to a label and two colours.
 */
package no.renrolor.yr.domain.bo.airpollution

import java.time.ZonedDateTime

import no.renrolor.yr.domain.resources.ColorBO
import no.renrolor.yr.domain.resources.StringsBO

fun PollutionBO.AirPollutionBO.getInterval(zonedDateTime: ZonedDateTime): PollutionBO.AirPollutionBO.Interval? =
    intervals.firstOrNull {
        // Each interval covers [time, time + 1h): one at 10:00 matches 10:00 and 10:59 but not
        // 11:00. The first match wins, and null means none.
        val time = it.time
        val timeOneHourLater = time.plusHours(1)
        (time.isBefore(zonedDateTime) || time.isEqual(zonedDateTime)) && timeOneHourLater.isAfter(zonedDateTime)
    }

fun pollutionSeverity(severity: Int?): Triple<StringsBO, ColorBO, ColorBO> =
    when (severity) {
        // Severity 4 or more is extreme, while null, zero or negative values fall through to
        // unknown grey.
        1 -> Triple(StringsBO.AirQualitySeverityLow, ColorBO.ThemeGreenBadge, ColorBO.Green)
        2 -> Triple(StringsBO.AirQualitySeverityModerate, ColorBO.ThemeYellowBadge, ColorBO.Yellow)
        3 -> Triple(StringsBO.AirQualitySeveritySevere, ColorBO.ThemeRedBadge, ColorBO.Red)
        in 4..Int.MAX_VALUE -> Triple(StringsBO.AirQualitySeverityExtreme, ColorBO.ThemePurpleBadge, ColorBO.Purple)
        else -> Triple(StringsBO.Unknown, ColorBO.Grey, ColorBO.Grey)
    }

/*
 * Maps a nullable UV index reading to display resources: uvSeverityLevel rounds it to a whole
 * level, uvSeverityBucket groups levels into buckets 0 to 6, and the remaining mappers pick
 * ColorBO and StringsBO values. The two list lookups find the hourly UvInterval holding a given
 * time or the current time.
 */
@file:JvmName("UVIndexBOKt")

package no.renrolor.yr.domain.bo.uvIndex

import java.time.ZonedDateTime

import no.renrolor.yr.domain.resources.ColorBO
import no.renrolor.yr.domain.resources.StringsBO

/**
 * Adds 0.5 and truncates, rounding half up: 2.4 gives 2, 2.5 gives 3; null gives 0.
 */
fun uvSeverityLevel(index: Float?): Int {
    if (index == null) return 0
    // toInt truncates toward zero, so -0.7 also gives 0, while -1.5 gives -1.
    return ((index + 0.5f) / 1).toInt()
}

fun uvSeverityBucket(index: Float?): Int {
    return when (uvSeverityLevel(index)) {
        0 -> 0
        1, 2 -> 1
        3, 4, 5 -> 2
        6, 7 -> 3
        8, 9, 10 -> 4
        in 11..Int.MAX_VALUE -> 5
        else -> 6
    }
}

/**
 * Bucket 6, from negative levels, gets Grey.
 */
fun getColorByBucket(severityBucket: Int): ColorBO {
    return when (severityBucket) {
        0 -> ColorBO.Black
        1 -> ColorBO.Green
        2 -> ColorBO.Yellow
        3 -> ColorBO.Orange
        4 -> ColorBO.ThemeRed
        5 -> ColorBO.ThemePurple
        else -> ColorBO.Grey
    }
}

fun getHealthImpactText(severityBucket: Int): StringsBO {
    return when (severityBucket) {
        0, 1, 2 -> StringsBO.UvHealthAdviceLow
        3, 4, 5 -> StringsBO.UvHealthAdviceModerate
        6, 7 -> StringsBO.UvHealthAdviceHigh
        8, 9, 10 -> StringsBO.UvHealthAdviceVeryHigh
        in 11..Int.MAX_VALUE -> StringsBO.UvHealthAdviceExtreme
        else -> StringsBO.QuestionMark
    }
}

fun uvSeverity(severity:Int): Pair<StringsBO, ColorBO> {
    return when (severity) {
        0 -> Pair(StringsBO.UvIntensityNone, ColorBO.ThemeDarkBadge)
        1, 2 -> Pair(StringsBO.UvIntensityLow, ColorBO.ThemeGreenBadge)
        3, 4, 5 -> Pair(StringsBO.UvIntensityModerate, ColorBO.ThemeYellowBadge)
        6, 7 -> Pair(StringsBO.UvIntensityHigh, ColorBO.ThemeOrangeBadge)
        8, 9, 10 -> Pair(StringsBO.UvIntensityVeryHigh, ColorBO.ThemeRedBadge)
        in 11..Int.MAX_VALUE -> Pair(StringsBO.UvIntensityExtreme, ColorBO.ThemePurpleBadge)
        else -> Pair(StringsBO.UvIntensityNone, ColorBO.ThemeDarkBadge)
    }
}

/**
 * Each interval spans one hour, start inclusive and end exclusive, so a 12:00 interval matches
 * 12:59 but not 13:00. The first match in list order wins.
 */
fun List<UvInterval>.intervalForHour(zonedDateTime: ZonedDateTime): UvInterval? {
    for (interval: UvInterval in this) {
        val intervalStart = interval.time
        val intervalEnd = intervalStart.plusHours(1)
        // These checks compare instants, so zones may differ.
        if ((intervalStart.isBefore(zonedDateTime) || intervalStart.isEqual(zonedDateTime)) && intervalEnd.isAfter(zonedDateTime)) {
            return interval
        }
    }
    return null
}

// Returns the interval covering the current hour
fun filterNextHourInterval(items: List<UvInterval>): UvInterval? {
    for (interval: UvInterval in items) {
        // now() is read per interval, so the reference time can advance mid-loop.
        val zonedDateTime = ZonedDateTime.now()
        val intervalStart = interval.time
        val intervalEnd = intervalStart.plusHours(1)
        if ((intervalStart.isBefore(zonedDateTime) || intervalStart.isEqual(zonedDateTime)) && intervalEnd.isAfter(zonedDateTime)) {
            return interval
        }
    }
    return null
}

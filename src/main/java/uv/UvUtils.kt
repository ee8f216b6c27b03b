/*
 * Filters, picks and grades UV readings: times are compared against the clock at call time, and
 * rounded severities map to levels and string keys.
 */
package uv

import java.time.ZonedDateTime
import strings.StringKey

internal fun List<UvInterval>.filterRecent(): List<UvInterval> {
    // With the helper's window, kept items fall from one hour ago up to 24 hours ahead.
    val baseTime = ZonedDateTime.now().minusHours(1)
    return filter { isCurrentWindow(baseTime, it.time) }
}

// True when checkTime lies in [baseTime, baseTime + 1 day + 1 hour)
private fun isCurrentWindow(baseTime: ZonedDateTime, checkTime: ZonedDateTime): Boolean {
    val currentWindowEnd = baseTime.plusDays(1).plusHours(1)
    return (baseTime.isBefore(checkTime) || baseTime.isEqual(checkTime)) && currentWindowEnd.isAfter(checkTime)
}

// First interval whose one-hour span contains the current time
internal fun findCurrent(items: List<UvInterval>): UvInterval? = items.firstOrNull {
    // Clock is read per item tested.
    val now = ZonedDateTime.now()
    (it.time.isBefore(now) || it.time.isEqual(now)) && it.time.plusHours(1).isAfter(now)
}

/**
 * Buckets severity into levels 0 to 5; index 7.6 rounds to 8, giving level 4.
 */
internal fun toSeverityLevel(index: Float?): Int = when (toSeverity(index).severity) {
    0 -> 0
    1, 2 -> 1
    3, 4, 5 -> 2
    6, 7 -> 3
    8, 9, 10 -> 4
    in 11..Int.MAX_VALUE -> 5
    else -> 6
}

/**
 * Adds 0.5 then truncates: 2.5 gives 3, 2.4 gives 2, null gives 0, and -1.6 gives -1, which
 * reaches the else branches.
 */
internal fun toSeverity(index: Float?): UvSeverity = UvSeverity(((index ?: 0f) + 0.5f).toInt())

internal fun UvSeverity.toIntensity(): StringKey = when (severity) {
    0 -> StringKey.UvIntensityNone
    1, 2 -> StringKey.UvIntensityLow
    3, 4, 5 -> StringKey.UvIntensityModerate
    6, 7 -> StringKey.UvIntensityHigh
    8, 9, 10 -> StringKey.UvIntensityVeryHigh
    in 11..Int.MAX_VALUE -> StringKey.UvIntensityExtreme
    else -> StringKey.UvIntensityNone
}

internal fun UvSeverity.toHealthAdvice(): StringKey = when (severity) {
    0, 1, 2 -> StringKey.UvHealthAdviceLow
    3, 4, 5 -> StringKey.UvHealthAdviceModerate
    6, 7 -> StringKey.UvHealthAdviceHigh
    8, 9, 10 -> StringKey.UvHealthAdviceVeryHigh
    in 11..Int.MAX_VALUE -> StringKey.UvHealthAdviceExtreme
    else -> StringKey.QuestionMark
}

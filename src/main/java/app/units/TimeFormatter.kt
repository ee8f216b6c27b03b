/*
 * Formats times of day, hours, offsets and durations as text, choosing a 24-hour ("HH:mm") or
 * 12-hour ("hh:mm a") pattern. formatRelativeTime combines a day prefix with a time string wrapped
 * in the TimeSingleArg resource. The prefix is today, tomorrow, or a day-and-month label from
 * IntervalFormatter. Patterns are built on each call with DateTimeFormatter.ofPattern, so the
 * am/pm marker follows the default locale.
 */
package app.units

import app.core.StringProvider
import flowextensions.capitalizeFirstLetter
import strings.StringKey
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.abs

class TimeFormatter(
    private val intervalMapper: IntervalFormatter,
    private val res: StringProvider
) {
    fun hourMinutePattern(is24HourTimeFormat: Boolean): String {
        return if (is24HourTimeFormat) {
            "HH:mm"
        } else {
            "hh:mm a"
        }
    }

    fun formatRelativeTime(intervalTimeStamp: ZonedDateTime?, is24HourTimeFormat: Boolean): String {
        return if (intervalTimeStamp != null) {
            // Compares now in the system zone with the timestamp's own local fields; the
            // timestamp's zone is not converted first.
            val now = LocalDateTime.now()
            val today = now.isSameDay(intervalTimeStamp.toLocalDateTime())
            var nextDay =false
            if (!today) {
                nextDay = now.isNextDay(intervalTimeStamp.toLocalDateTime())
            }

            val startDate = if (today) {
                res.getFormattedString(StringKey.Today)
            } else if (nextDay) {
                res.getFormattedString(StringKey.Tomorrow)
            } else {
                ""
            }
            // An empty prefix means neither today nor tomorrow, so the day number and long month
            // name from formatStartDate are used instead.
            val from = if (startDate == "") {
                intervalMapper.formatStartDate(intervalTimeStamp.toLocalDateTime())
            } else {
                startDate.capitalizeFirstLetter()
            }

            "$from ${res.getFormattedString(StringKey.TimeSingleArg,formatLocalTime(intervalTimeStamp.toLocalDateTime(), is24HourTimeFormat))}"
        } else {
            ""
        }

    }


    private fun hourPattern(is24HourTimeFormat: Boolean): String {
        return if (is24HourTimeFormat) {
            "HH"
        } else {
            "hh a"
        }
    }

    fun formatOffset(totalSeconds: Int, withPositiveNegativeSign: Boolean = false): String {

        // formatOffset(-19800, true): s is 19800, hours 5, and the second value (the remaining
        // minutes) 30, giving "-" plus HoursAndMinutes(5, 30); zero gets "+".
        val s = abs(totalSeconds)
        val hours = s / 3600
        val seconds = s % 3600 / 60
        if (withPositiveNegativeSign) {
         return   "${if (totalSeconds < 0) "-" else "+"}${res.getFormattedString(StringKey.HoursAndMinutes, hours, seconds)}"

        }
        return res.getFormattedString(StringKey.HoursAndMinutes, hours, seconds)

    }

    fun formatDuration(totalSeconds: Int, withPositiveNegativeSign: Boolean): String {
        // formatDuration(-75, true) gives minutes 1 and seconds 15, so the result is "-" plus
        // MinutesAndSeconds(1, 15).
        val s = abs(totalSeconds)
        val minutes = s / 60
        val seconds = s % 60
        if (withPositiveNegativeSign) {
            return "${if (totalSeconds < 0) "-" else "+"}${res.getFormattedString(StringKey.MinutesAndSeconds,minutes, seconds)}"
        } else {
            return res.getFormattedString(StringKey.MinutesAndSeconds, minutes, seconds)

        }
    }

    fun formatHourMinute(hour24Format: Int, minute24Format: Int, is24HourTimeFormat: Boolean): String {
        // Today's date only carries the time; an hour outside 0–23 or a minute outside 0–59 makes
        // withHour or withMinute throw DateTimeException.
        return formatLocalTime(
            LocalDateTime.now().withHour(hour24Format).withMinute(minute24Format).withSecond(0),
            is24HourTimeFormat = is24HourTimeFormat
        )
    }

    fun formatLocalTime(date: LocalDateTime, is24HourTimeFormat: Boolean): String {
        return date.format(DateTimeFormatter.ofPattern(hourMinutePattern(is24HourTimeFormat)))
    }

    fun formatZonedTime(date: ZonedDateTime, is24HourTimeFormat: Boolean): String {
        return date.format(DateTimeFormatter.ofPattern(hourMinutePattern(is24HourTimeFormat)))
    }

    fun formatHour(date: LocalDateTime, is24HourTimeFormat: Boolean): String {
        return date.format(DateTimeFormatter.ofPattern(hourPattern(is24HourTimeFormat)))
    }

    fun formatHourZoned(date: ZonedDateTime, is24HourTimeFormat: Boolean): String {
        return date.format(DateTimeFormatter.ofPattern(hourPattern(is24HourTimeFormat)))
    }

    fun formatTimeOfDay(dateTime: LocalDateTime?, is24HourTimeFormat: Boolean): String {
        // A null time gives an empty string; otherwise the formatted time is wrapped in the
        // TimeSingleArg resource.
        return dateTime?.let {
            it.format(DateTimeFormatter.ofPattern(hourMinutePattern(is24HourTimeFormat)))
        }?.let { res.getFormattedString(StringKey.TimeSingleArg, it) } ?: ""
    }

    fun formatTimeOfDayZoned(time: ZonedDateTime?, is24HourTimeFormat: Boolean): String {
        return time?.let {
            it.format(DateTimeFormatter.ofPattern(hourMinutePattern(is24HourTimeFormat)))
        }?.let { res.getFormattedString(StringKey.TimeSingleArg, it) } ?: ""

    }
}

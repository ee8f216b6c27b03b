/*
 * Builds hour-only labels for forecast periods and short day-month labels, using StringProvider
 * for the from/to words and month names. Both range methods first check whether start and end are
 * one whole hour apart, and if so print just the start hour. They differ in how they show longer
 * ranges. Patterns are created on each call, so the am/pm marker follows the default locale.
 */
package app.units

import app.core.StringProvider
import app.forecast.model.Month
import strings.StringKey
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

class IntervalFormatter(private val res: StringProvider) {
    /**
     * Returns the formatter used for the hour only
     */
    private fun formatter(is24HourFormat: Boolean): DateTimeFormatter {
        return if (is24HourFormat) {
            DateTimeFormatter.ofPattern("HH")
        } else {
            // Gives a two-digit 12-hour hour with a marker, so 14:00 shows as "02 PM" in an
            // English locale.
            DateTimeFormatter.ofPattern("hh a")
        }
    }

    private fun isOneHourApart(start: ZonedDateTime, end: ZonedDateTime): Boolean {
        // HOURS.between truncates, so 14:00 to 15:59 counts as one hour while 14:00 to 14:59
        // counts as zero.
        return ChronoUnit.HOURS.between(start, end) == 1L
    }



    /**
     * Formats the interval between start and end time for the forecast
     */
    fun formatTimeRange(
        is24HourFormat: Boolean,
        start: ZonedDateTime,
        end: ZonedDateTime
    ): String {
        val timeFormatter = formatter(is24HourFormat)

        val isOneHourApart = isOneHourApart(start, end)
        val startTime = start.format(timeFormatter)
        val minutes = if (is24HourFormat) ":00" else ""
        if (isOneHourApart) {
            // Appends ":00" to the hour in 24-hour format, giving "14:00"; 12-hour format keeps
            // "02 PM".
            return "$startTime$minutes"
        }
        val endTime = end.format(timeFormatter)
        // In 24-hour format, 14 to 17 yields the From text (given "14" as an argument), then
        // "14:00", then the To text (given "17"), then "17:00".
        return "${res.getFormattedString(StringKey.From, startTime)} $startTime$minutes ${res.getFormattedString(StringKey.To, endTime)} $endTime$minutes"

    }

    fun formatLocalEndDate(end: LocalDateTime): String {
        val monthName = res.getFormattedString(
            Month.entries.map { it.shortName }[end.month.value - 1]
        )
        return "${end.dayOfMonth}. $monthName"
    }


    fun formatEndDate(end: ZonedDateTime): String {
        val monthName = res.getFormattedString(
            Month.entries.map { it.shortName }[end.month.value - 1]
        )
        return "${end.dayOfMonth}. $monthName"
    }

    /**
     * Formats the interval between start and end time for the forecast
     */
    fun formatInterval(
        is24HourFormat: Boolean,
        start: ZonedDateTime,
        end: ZonedDateTime,
        extraSpace: Boolean = false,
        wantShortInterval: Boolean = true
    ): String {
        val isOneHourApart = isOneHourApart(start, end)
        val timeFormatter = formatter(is24HourFormat)
        val startTime = start.format(timeFormatter)
        // The short form needs both a one-hour gap and wantShortInterval; in 12-hour format, any
        // other range also shows only the start hour.
        return if (isOneHourApart && wantShortInterval) {
            String.format("%s", startTime)
        } else if (is24HourFormat) {
            val separator = if (extraSpace) " – " else "–"
            // 14 to 17 in 24-hour format gives "14–17", or "14 – 17" with extraSpace.
            String.format("%s$separator%s", startTime, end.format(timeFormatter))
        } else {
            //12-hour format
            String.format("%s", startTime)
        }
    }

    /**
     * Same layout as formatLocalEndDate but with the long month name.
     */
    fun formatStartDate(end: LocalDateTime): String {
        val monthName = res.getFormattedString(
            Month.entries.map { it.longName }[end.month.value - 1]
        )
        return "${end.dayOfMonth}. $monthName"
    }
}

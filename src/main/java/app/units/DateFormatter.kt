/*
 * Parses ISO date-time strings into java.time values and builds localized day and date labels from
 * StringProvider keys. Parsing returns null for null, empty or malformed input and logs a warning
 * on a parse failure. Relative labels compare the date with the current time and fall back to a
 * weekday name. Month and weekday names come from the Month and Weekday entries, indexed by their
 * java.time number minus one.
 */
package app.units

import app.core.StringProvider
import app.forecast.model.Month
import app.forecast.model.Weekday
import logging.Logger
import strings.StringKey
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

class DateFormatter(
    private val resources: StringProvider
) {
    /**
     * Converts the parsed instant to the system default zone before dropping the zone; 12:00 at
     * offset +00:00 becomes 13:00 when the system zone is UTC+1.
     */
    fun parseLocalDateTime(date: String?): LocalDateTime? {
        return try {
            // The early return inside the try hands back null directly; only
            // DateTimeParseException is caught, so other exceptions propagate.
            if (date.isNullOrEmpty())
                return null

            ZonedDateTime
                .parse(
                    date,
                    DateTimeFormatter.ISO_DATE_TIME
                )
                .withZoneSameInstant(ZoneId.systemDefault())
                .toLocalDateTime()
        } catch (e: DateTimeParseException) {
            Logger.warn("Failed to parse date")
            null
        }
    }

    fun parseZonedDateTime(date: String?): ZonedDateTime? {
        return try {
            if (date.isNullOrEmpty())
                return null

            // Parses with ISO_ZONED_DATE_TIME and keeps the zone or offset from the string, unlike
            // parseLocalDateTime, which converts to the system zone.
            return ZonedDateTime.parse(date)
        } catch (e: DateTimeParseException) {
            Logger.warn("Failed to parse date")
            null
        }
    }

    fun formatRelativeDate(
        date: ZonedDateTime,
        useTodayInsteadOfDate: Boolean = true,
        useTomorrowInsteadOfDate: Boolean = false,
        useYesterdayInsteadOfDate: Boolean = false,
        useShortName: Boolean = false,
        capitalize: Boolean = false
    ): String {
        // The checks run in order (today, tomorrow, yesterday), and each applies only when its
        // flag is set. With the defaults, only today is replaced by a word; every other date gets
        // a weekday name.
        var dateString =
            when {
                useTodayInsteadOfDate && isToday(date) ->
                    resources.getFormattedString(StringKey.Today)

                useTomorrowInsteadOfDate && isTomorrow(date) ->
                    resources.getFormattedString(StringKey.Tomorrow)

                useYesterdayInsteadOfDate && isYesterday(date) ->
                    resources.getFormattedString(StringKey.Yesterday)

                else -> {
                    // dayOfWeek.value runs from 1 for Monday to 7 for Sunday, so Monday reads
                    // entry 0 and Sunday entry 6.
                    val weekday = Weekday.entries[date.dayOfWeek.value - 1]
                    resources.getFormattedString(if (useShortName) weekday.shortName else weekday.longName)
                }
            }
        // Uppercases only the first character; the empty check is needed because substring(0, 1)
        // throws on an empty string.
        if (capitalize && dateString.isNotEmpty()) {
            dateString = dateString.substring(0, 1).uppercase() + dateString.substring(1)
        }

        return dateString

    }


    /**
     * Day 5 gives "5. " followed by the long or short localized month name.
     */
    fun formatDayMonth(dateTime: ZonedDateTime, useShortName: Boolean = false): String =
        "${dateTime.dayOfMonth}. ${monthName(dateTime, useShortName = useShortName)}"

    fun formatDayMonthYear(dateTime: ZonedDateTime, useShortName: Boolean = false): String =
        "${dateTime.dayOfMonth}. ${monthName(dateTime, useShortName = useShortName)} ${dateTime.year}"

    fun formatDateWithRelative(
        dateTime: ZonedDateTime,
        useTodayInsteadOfDate: Boolean = true,
        useTomorrowInsteadOfDate: Boolean = false,
        useYesterdayInsteadOfDate: Boolean = false,

        ): String {
        val weekday = formatRelativeDate(
            dateTime,
            useTodayInsteadOfDate = useTodayInsteadOfDate,
            useTomorrowInsteadOfDate = useTomorrowInsteadOfDate,
            useYesterdayInsteadOfDate = useYesterdayInsteadOfDate,
        )

        // Always uses the long month name, and the weekday part uses only the three relative
        // flags, never short names or capitalisation.
        return "$weekday ${dateTime.dayOfMonth}. ${monthName(dateTime)}"
    }


    private fun monthName(date: ZonedDateTime, useShortName: Boolean = false): String {
        val itemMonth = date.month
        val month = Month.entries[itemMonth.value - 1]
        return resources.getFormattedString(
            if (useShortName) {
                month.shortName
            } else {
                month.longName
            }
        )
    }

    /**
     * Compares the date's own year and day-of-year fields with now in the system zone, without
     * converting the date's zone first.
     */
    private fun isToday(date: ZonedDateTime): Boolean {
        val currentDay = ZonedDateTime.now()

        return date.year == currentDay.year && date.dayOfYear == currentDay.dayOfYear
    }

    private fun isTomorrow(date: ZonedDateTime): Boolean {
        // push the current date forward one day
        val currentDay = ZonedDateTime.now().plusDays(1)

        // plusDays rolls over the year, so on the last day of a year, tomorrow matches day 1 of
        // the next year.
        return date.year == currentDay.year && date.dayOfYear == currentDay.dayOfYear

    }

    private fun isYesterday(date: ZonedDateTime): Boolean {
        // push the current date back one day
        val currentDay = ZonedDateTime.now().minusDays(1)

        // minusDays rolls back across the year boundary the same way.
        return date.year == currentDay.year && date.dayOfYear == currentDay.dayOfYear

    }
}

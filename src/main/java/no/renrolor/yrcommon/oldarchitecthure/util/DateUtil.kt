/*
 * Converts ISO zoned date-time strings into java.time values and compares calendar days. The
 * string converters log unparseable input and return null instead of throwing. The day checks
 * compare only the date part and ignore the time.
 */
package no.renrolor.yrcommon.oldarchitecthure.util

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeParseException

import timber.log.Timber

@Deprecated("Old architecture")
object DateUtil {

    fun convertToDateTime(date: ZonedDateTime?): LocalDateTime? = date?.toLocalDateTime()

    /**
     * Null and empty input both return null. Any other text must include an offset or zone for
     * ZonedDateTime.parse to succeed.
     */
    fun convertToDateTime(date: String?): LocalDateTime? {
        if (date == null || date.isEmpty()) {
            return null
        }
        return try {
            ZonedDateTime.parse(date).toLocalDateTime()
        } catch (e: DateTimeParseException) {
            Timber.w("Failed to parse date")
            null
        }
    }

    fun convertToZonedDateTime(date: ZonedDateTime?): ZonedDateTime? = date

    /**
     * Only null is short-circuited here. An empty string reaches parse, fails there, and is logged
     * and returned as null.
     */
    fun convertToZonedDateTime(date: String?): ZonedDateTime? {
        if (date == null) {
            return null
        }
        return try {
            ZonedDateTime.parse(date)
        } catch (e: DateTimeParseException) {
            Timber.w("Failed to parse zoned date")
            null
        }
    }

    fun isToday(d: LocalDate): Boolean =
        d == LocalDate.now()

    /**
     * Compares epoch-day counts against the system-zone date for today plus one day.
     */
    fun isTomorrow(d: LocalDate): Boolean =
        d.toEpochDay() == LocalDate.now().plusDays(1).toEpochDay()

    fun isSameDay(d1: LocalDateTime, d2: LocalDateTime): Boolean =
        d1.toLocalDate().atStartOfDay().isEqual(d2.toLocalDate().atStartOfDay())

    /**
     * True when d2 falls on the calendar day after d1, whatever the times. For example, 23:30 on
     * one day and 08:00 the next gives true.
     */
    fun isDayAfter(d1: LocalDateTime, d2: LocalDateTime): Boolean =
        d1.plusDays(1).toLocalDate().atStartOfDay().isEqual(d2.toLocalDate().atStartOfDay())
}

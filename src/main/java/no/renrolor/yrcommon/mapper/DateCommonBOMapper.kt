/*
 * Turns dates into localized day and month text and parses ISO timestamp strings. Each formatting
 * method exists for both Joda DateTime and java.time ZonedDateTime. Both variants look up names in
 * DateTimeBO.Month or DateTimeBO.Days by their 1-based number minus one, then resolve them through
 * PlatformResources. A weekday name can be replaced by the Today or Tomorrow string, decided
 * against the device clock. The parse helpers return null on empty or unparsable input, which
 * leaves the fallback choice to callers.
 */
package no.renrolor.yrcommon.mapper

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import javax.inject.Inject
import no.renrolor.yr.domain.bo.common.DateTimeBO
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.platforminterface.PlatformResources
import org.joda.time.DateTime
import org.joda.time.LocalDate
import timber.log.Timber

class DateCommonBOMapper @Inject constructor(
    private val resources: PlatformResources
) {

    /**
     * Uses getDay's defaults, so a date falling today yields the Today string instead of a
     * weekday, then the day of month, a period and the long month name.
     */
    fun mapToDayDateAndMonth(dateTime: DateTime) =
        "${getDay(dateTime)} ${dateTime.dayOfMonth}. ${getMonth(dateTime)}"

    fun mapToDayDateAndMonth(dateTime: ZonedDateTime) =
        "${getDay(dateTime)} ${dateTime.dayOfMonth}. ${getMonth(dateTime)}"

    /**
     * For day 5 of the third month with shortMonth true, this gives "5. " followed by the short
     * name of that month.
     */
    fun mapToDateAndMonth(dateTime: DateTime, shortMonth: Boolean = false) =
        "${dateTime.dayOfMonth}. ${getMonth(dateTime, shortMonth)}"

    fun mapToDateAndMonth(dateTime: ZonedDateTime, shortMonth: Boolean = false) =
        "${dateTime.dayOfMonth}. ${getMonth(dateTime, shortMonth)}"

    /**
     * monthOfYear runs 1 to 12, so the index assumes Month entries are in calendar order starting
     * with January.
     */
    private fun getMonth(date: DateTime, abbreviated: Boolean = false): String =
        resources.string(
            if (abbreviated) DateTimeBO.Month.entries[date.monthOfYear - 1].shortName
            else DateTimeBO.Month.entries[date.monthOfYear - 1].longName
        )

    private fun getMonth(date: ZonedDateTime, abbreviated: Boolean = false): String =
        resources.string(
            if (abbreviated) DateTimeBO.Month.entries[date.month.value - 1].shortName
            else DateTimeBO.Month.entries[date.month.value - 1].longName
        )

    /**
     * Today is checked before Tomorrow. Joda's dayOfWeek runs from 1 for Monday to 7 for Sunday,
     * so Days entries must start with Monday.
     */
    fun getDay(
        date: DateTime,
        useTodayInsteadOfDate: Boolean = true,
        useTomorrowInsteadOfDate: Boolean = false,
        forceAbbreviation: Boolean = false,
        capitalize: Boolean = false
    ): String {
        val name = when {
            useTodayInsteadOfDate && isToday(date) -> {
                resources.string(StringsBO.Today)
            }

            useTomorrowInsteadOfDate && isTomorrow(date) -> {
                resources.string(StringsBO.Tomorrow)
            }

            else -> {
                resources.string(
                    if (forceAbbreviation) DateTimeBO.Days.entries[date.dayOfWeek - 1].shortName
                    else DateTimeBO.Days.entries[date.dayOfWeek - 1].longName
                )
            }
        }
        // The isNotEmpty guard matters because substring(0, 1) would throw on an empty resource
        // string.
        return if (capitalize && name.isNotEmpty()) {
            name.substring(0, 1).uppercase() + name.substring(1)
        } else {
            name
        }
    }

    /**
     * java.time's dayOfWeek.value also runs from 1 for Monday to 7 for Sunday, so the same Days
     * indexing applies.
     */
    fun getDay(
        date: ZonedDateTime,
        useTodayInsteadOfDate: Boolean = true,
        useTomorrowInsteadOfDate: Boolean = false,
        forceAbbreviation: Boolean = false,
        capitalize: Boolean = false
    ): String {
        val name = when {
            useTodayInsteadOfDate && isToday(date) -> {
                resources.string(StringsBO.Today)
            }

            useTomorrowInsteadOfDate && isTomorrow(date) -> {
                resources.string(StringsBO.Tomorrow)
            }

            else -> {
                resources.string(
                    if (forceAbbreviation) DateTimeBO.Days.entries[date.dayOfWeek.value - 1].shortName
                    else DateTimeBO.Days.entries[date.dayOfWeek.value - 1].longName
                )
            }
        }

        return if (capitalize && name.isNotEmpty()) {
            name.substring(0, 1).uppercase() + name.substring(1)
        } else {
            name
        }
    }

    /**
     * Compares calendar dates only, with today taken from the default zone.
     */
    private fun isToday(date: DateTime): Boolean = LocalDate.now().isEqual(LocalDate(date))

    private fun isTomorrow(date: DateTime): Boolean =
        LocalDate.now().plusDays(1).isEqual(LocalDate(date))

    /**
     * Year and dayOfYear are read in the date's own zone, so a timestamp with another offset is
     * judged by its own local date.
     */
    private fun isToday(date: ZonedDateTime): Boolean {
        val today = ZonedDateTime.now()
        return date.year == today.year && date.dayOfYear == today.dayOfYear
    }

    /**
     * On the last day of a year, plusDays(1) rolls into the next year, so comparing the year as
     * well keeps that boundary right.
     */
    private fun isTomorrow(date: ZonedDateTime): Boolean {
        val tomorrow = ZonedDateTime.now().plusDays(1)
        return date.year == tomorrow.year && date.dayOfYear == tomorrow.dayOfYear
    }


    /**
     * Round-trips through toString so both overloads share the one parser; a null input gives
     * null.
     */
    fun convertToDateTime(date: ZonedDateTime?): LocalDateTime? = convertToDateTime(date?.toString())

    /**
     * The result is shifted into the system default zone. For example, 12:00 at offset +00:00
     * becomes 13:00 when the default zone is one hour ahead.
     */
    fun convertToDateTime(date: String?): LocalDateTime? =
        if (!date.isNullOrEmpty()) {
            try {
                ZonedDateTime
                    .parse(date, DateTimeFormatter.ISO_DATE_TIME)
                    .withZoneSameInstant(ZoneId.systemDefault())
                    .toLocalDateTime()

            } catch (e: DateTimeParseException) {
                // Only a warning is logged, without the input, and the caller receives null.
                Timber.w("Failed to parse date")
                null
            }
        } else null

    fun convertToZonedDate(date: ZonedDateTime?) = convertToZonedDate(date?.toString())

    /**
     * Unlike convertToDateTime, this keeps the parsed zone or offset instead of shifting to the
     * system zone.
     */
    fun convertToZonedDate(date: String?) =
        if (!date.isNullOrEmpty()) {
            try {
                ZonedDateTime.parse(date)
            } catch (e: DateTimeParseException) {
                Timber.w("Failed to parse date")
                null
            }
        } else null

    /**
     * Only the dates are compared, so the time of day never affects the result.
     */
    fun isSameDay(d1: LocalDateTime, d2: LocalDateTime): Boolean {
        return d1.toLocalDate().atStartOfDay().isEqual(d2.toLocalDate().atStartOfDay())
    }

    /**
     * True when d2's date is exactly one day after d1's, so 23:59 on one day and 00:01 on the next
     * gives true.
     */
    fun isDayAfter(d1: LocalDateTime, d2: LocalDateTime): Boolean {
        return d1.plusDays(1).toLocalDate().atStartOfDay()
            .isEqual(d2.toLocalDate().atStartOfDay())
    }

}

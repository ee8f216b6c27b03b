/*
 * Builds interval and day labels: hour ranges, a weekday or today name, day-and-month text, a
 * spoken form for accessibility and a part-of-day word. Hour ranges exist for Joda DateTime,
 * joined by a hyphen, and for java.time ZonedDateTime, joined by an en dash. Both overloads treat
 * a span of one hour as short and show only its start. Localized words come from
 * PlatformResources, keyed by StringsBO and DateTimeBO entries.
 */
package no.renrolor.yrcommon.mapper

import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import no.renrolor.yr.domain.bo.common.DateTimeBO
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.platforminterface.PlatformResources
import flowextensions.capitalizeFirstLetter
import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.format.DateTimeFormat

class IntervalCommonBOMapper @Inject constructor(private val res: PlatformResources) {

  fun getIntervalText(
    is24HourFormat: Boolean,
    start: DateTime,
    end: DateTime,
    extraSpace: Boolean = false,
    wantShortInterval: Boolean = true
  ): String {
    val isShortInterval = isShortInterval(start, end)
    val formatter = DateTimeFormat.forPattern(getHourFormatShortString(is24HourFormat))
    val startString = start.toString(formatter)
    // Only the 24-hour format shows a range; a short interval, when wanted, and every 12-hour case
    // show the start hour alone. For example, 14:00 to 17:00 in 24-hour format gives "14-17", or
    // "14 - 17" with extraSpace.
    return if (isShortInterval && wantShortInterval) {
      "%s".format("$startString")
    } else if (is24HourFormat) {
      return if (extraSpace) "%s - %s".format(startString, end.toString(formatter))
      else "%s-%s".format(startString, end.toString(formatter))
    } else {
      "%s".format("$startString")
    }
  }

  fun getIntervalText(
    is24HourFormat: Boolean,
    start: ZonedDateTime,
    end: ZonedDateTime,
    extraSpace: Boolean = false,
    wantShortInterval: Boolean = true
  ): String {
    val isShortInterval = isShortInterval(start, end)
    val formatter = getHourFormatShort(is24HourFormat)
    val startString = start.format(formatter)
    // For example, 14:00 to 17:00 in 24-hour format gives "14–17", while 14:00 to 15:00 with
    // wantShortInterval gives "14".
    return if (isShortInterval && wantShortInterval) {
      "%s".format(startString)
    } else if (is24HourFormat) {
      return if (extraSpace) "%s – %s".format(startString, end.format(formatter))
      else "%s–%s".format(startString, end.format(formatter))
    } else {
      "%s".format(startString)
    }
  }

  fun getIntervalDay(dateTime: LocalDateTime): String {
    val now = LocalDateTime.now()
    return if (dateTime.isSameDay(now)) {
      res.string(StringsBO.Today)
    } else {
      // dayOfWeek.value runs from 1 for Monday to 7, so Days must list its seven entries starting
      // with Monday.
      val weekdayName = DateTimeBO.Days.values()[dateTime.dayOfWeek.value - 1].longName
      res.string(weekdayName)
    }.capitalizeFirstLetter()
  }

  fun getIntervalTextByEndDate(end: LocalDateTime): String {
    val months = DateTimeBO.Month.values().map { monthBo -> monthBo.longName }
    // month.value runs from 1 to 12, so Month must list January first; for example, 5 March gives
    // "5. " followed by the third entry's long name.
    val monthShortName = res.string(months[end.month.value - 1])
    return "" + end.dayOfMonth + ". " + monthShortName
  }

  fun getIntervalShortMonth(end: LocalDateTime): String {
    val months = DateTimeBO.Month.values().map { monthBo -> monthBo.shortName }
    val monthShortName = res.string(months[end.month.value - 1])
    return "" + end.dayOfMonth + ". " + monthShortName
  }

  fun getAccessibilityIntervalText(is24HourFormat: Boolean, start: ZonedDateTime, end: ZonedDateTime): String {
    val format = getHourFormatShort(is24HourFormat)
    val isShortInterval = isShortInterval(start, end)
    val startString = start.format(format)
    val minutes = if (is24HourFormat) ":00" else ""

    // Only hours are formatted, so in 24-hour format ":00" is appended to read as a full time,
    // e.g. "14" becomes "14:00".
    return if (isShortInterval) {
      "$startString$minutes"
    } else {
      // For example, 14:00 to 17:00 in 24-hour format gives the From text, "14:00", the To text
      // and "17:00"; the From and To resources also receive the bare hours as arguments.
      val endString = end.format(format)
      val fromString = res.string(StringsBO.From, startString)
      val toString = res.string(StringsBO.To, endString)
      "$fromString $startString$minutes $toString $endString$minutes"
    }
  }

  private fun isShortInterval(start: DateTime, end: DateTime): Boolean {
    // Only the hours field of the Period is checked, not its days or minutes.
    val interval = Period(start, end)
    val hours = interval.hours
    return hours == 1
  }

  private fun isShortInterval(start: ZonedDateTime, end: ZonedDateTime): Boolean {
    // HOURS.between truncates, so 14:00 to 15:59 also counts as one hour and is short.
    val hours = ChronoUnit.HOURS.between(start, end)
    return hours == 1L
  }

  private fun getHourFormatShort(is24HourFormat: Boolean): java.time.format.DateTimeFormatter =
    if (is24HourFormat) java.time.format.DateTimeFormatter.ofPattern("HH") else java.time.format.DateTimeFormatter.ofPattern("hh a")

  fun getTimeArea(dateTime: LocalDateTime) = with(dateTime) {
    when {
      // The four ranges cover every hour a LocalDateTime can hold: 0-5, 6-11, 12-16 and 17-23.
      this.hour in 0..5 -> res.string(StringsBO.NightTo)
      this.hour in 6..11 -> res.string(StringsBO.Morning)
      this.hour in 12..16 -> res.string(StringsBO.Afternoon)
      this.hour in 17..23 -> res.string(StringsBO.Evening)
      else -> ""
    }
  }

  private fun getHourFormatShortString(is24HourFormat: Boolean): String = if (is24HourFormat) "HH" else "hh a"
}

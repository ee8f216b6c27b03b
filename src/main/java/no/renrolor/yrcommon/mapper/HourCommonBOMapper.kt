/*
 * Turns dates and times into display strings for hours. Every call takes a flag that picks the
 * 24-hour pattern "HH:mm" or the 12-hour pattern "hh:mm a", or the short forms "HH" and "hh a".
 * getTime and getTimeShort wrap the formatted time in the TimeSingleArg resource string and return
 * an empty string for null input. getRelativeIntervalTimestamp puts a day label in front of such a
 * time, using the isSameDay/isDayAfter extensions and the injected IntervalCommonBOMapper.
 */
package no.renrolor.yrcommon.mapper

import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.platforminterface.PlatformResources
import flowextensions.capitalizeFirstLetter
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class HourCommonBOMapper @Inject constructor(
  private val intervalMapper: IntervalCommonBOMapper,
  private val res: PlatformResources
) {

  fun formatHour(date: DateTime, is24HourTimeFormat: Boolean): String = date.toString(DateTimeFormat.forPattern(getHourFormat(is24HourTimeFormat)))
  fun formatHour(date: LocalDateTime, is24HourTimeFormat: Boolean): String = date.format(DateTimeFormatter.ofPattern(getHourFormat(is24HourTimeFormat)))!!
  fun formatHourShort(date: LocalDateTime, is24HourTimeFormat: Boolean): String = date.format(DateTimeFormatter.ofPattern(getHourFormatShort(is24HourTimeFormat)))!!
  fun formatHourShort(date: ZonedDateTime, is24HourTimeFormat: Boolean): String = date.format(DateTimeFormatter.ofPattern(getHourFormatShort(is24HourTimeFormat)))!!

  /**
   * Uses today's date with seconds set to zero; an out-of-range hour or minute makes withHour or
   * withMinute throw DateTimeException. For example, 14, 5 and false give "02:05" followed by the
   * locale's AM/PM marker.
   */
  fun formatHour(hour24Format: Int, minute24Format: Int, is24HourTimeFormat: Boolean): String {
    val time = LocalDateTime.now().withHour(hour24Format).withMinute(minute24Format).withSecond(0)
    return formatHour(time, is24HourTimeFormat)
  }

  fun getTimeShort(dateTime: LocalDateTime?, is24HourTimeFormat: Boolean): String =
    dateTime?.format(DateTimeFormatter.ofPattern(getHourFormatShort(is24HourTimeFormat)))?.let { time ->
      res.string(StringsBO.TimeSingleArg, time)
    } ?: ""

  fun getTime(time: ZonedDateTime?, is24HourTimeFormat: Boolean): String =
    time?.format(DateTimeFormatter.ofPattern(getHourFormat(is24HourTimeFormat)))
      ?.let { res.string(StringsBO.TimeSingleArg, it) } ?: ""

  fun getTime(dateTime: LocalDateTime?, is24HourTimeFormat: Boolean): String =
    dateTime?.format(DateTimeFormatter.ofPattern(getHourFormat(is24HourTimeFormat)))?.let { time ->
      res.string(StringsBO.TimeSingleArg, time)
    } ?: ""

  fun getRelativeIntervalTimestamp(intervalTimeStamp: ZonedDateTime?, is24HourTimeFormat: Boolean): String {
    return intervalTimeStamp?.let {
      val now = LocalDateTime.now()
      val isToday = now.isSameDay(intervalTimeStamp.toLocalDateTime())
      // The timestamp's zone is dropped before its date is compared with the system clock's date:
      // the same date gives Today, the next date gives Tomorrow, and any other date gives an empty
      // marker.
      val day: String = if (isToday) res.string(StringsBO.Today) else if (now.isDayAfter(intervalTimeStamp.toLocalDateTime())) res.string(StringsBO.Tomorrow) else ""
      // An empty day means the date is neither today nor tomorrow, so date text such as "5. " plus
      // the month's long name is used instead.
      val dayString: String = if (day == "") intervalMapper.getIntervalTextByEndDate(intervalTimeStamp.toLocalDateTime()) else day.capitalizeFirstLetter()
      val timeString = res.string(StringsBO.TimeSingleArg, formatHour(intervalTimeStamp.toLocalDateTime(), is24HourTimeFormat))
      "%s %s".format(dayString, timeString)
    } ?: ""
  }

  private fun getHourFormatShort(is24HourTimeFormat: Boolean): String = if (is24HourTimeFormat) "HH" else "hh a"

  fun getHourFormat(is24HourTimeFormat: Boolean): String = if (is24HourTimeFormat) "HH:mm" else "hh:mm a"
}

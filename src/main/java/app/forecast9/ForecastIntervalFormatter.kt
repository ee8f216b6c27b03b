/*
 * Turns forecast intervals into display and accessibility text. getForecastIntervals chooses which
 * interval list to use. buildDescription joins a time label from getTimeLabel, which falls back to
 * getDayLabel, with a day-and-month suffix from formatDayMonth, and parses the result as HTML.
 * Several methods read the current clock on each call, so their output changes with the time of
 * day.
 */
package app.forecast9

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import app.forecast.model.Month
import app.forecast.model.Weekday
import no.renrolor.yrcommon.oldarchitecthure.util.DateUtil.isSameDay
import app.util3.DateFormatter
import extensions.getLocalizedString
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import no.renrolor.yr.R
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast

object ForecastIntervalFormatter {

    /**
     * Short intervals win when non-empty, long intervals come next, and with neither an empty list
     * is returned.
     */
    fun getForecastIntervals(locationForecast: LocationForecast): List<ForecastIntervalDto> =
        when {
            !locationForecast.forecast?.shortIntervals.isNullOrEmpty() ->
                locationForecast.forecast!!.shortIntervals

            !locationForecast.forecast?.longIntervals.isNullOrEmpty() ->
                locationForecast.forecast!!.longIntervals

            else -> arrayListOf()
        }

    /**
     * Returns null when the interval or either bound is missing. The label comes from start but
     * the date from end, so an interval from 23:00 to 00:00 gets the first day's name and the next
     * day's date.
     */
    fun buildDescription(context: Context, forecastIntervalDto: ForecastIntervalDto?, showNow: Boolean = false, showDate: Boolean = true): Spanned? {

        val start = forecastIntervalDto?.start?.toLocalDateTime()
        val end = forecastIntervalDto?.end?.toLocalDateTime()

        if (start == null || end == null) return null

        val prefix = getTimeLabel(showNow, start, end, context)

        return if (!showDate) fromHtmlCompat(prefix)
        else fromHtmlCompat("$prefix ${formatDayMonth(context, end)}")
    }

    fun formatStartTime(forecastIntervalDto: ForecastIntervalDto?, format: String? = null): String {
        if (forecastIntervalDto == null) return ""
        // A null or empty pattern falls back to the shared time pattern.
        val formatPattern = if (format.isNullOrEmpty()) {
            DateFormatter.timePattern
        } else {
            format
        }
        return forecastIntervalDto.start.toLocalDateTime().format(DateTimeFormatter.ofPattern(formatPattern)) ?: ""
    }

    fun getAccessibilityTime(context: Context, forecastIntervalDto: ForecastIntervalDto?): String {
        if (forecastIntervalDto == null) return ""
        // Only the hour is passed and the minutes are always "00", so 14:30 is read out as 14 and
        // 00.
        return context.getString(R.string.accessibility_time, forecastIntervalDto.start.toLocalDateTime().hour.toString(), "00")
    }

    fun isCurrent(forecastIntervalDto: ForecastIntervalDto?): Boolean {

        val dto = forecastIntervalDto ?: return false
        val start = dto.start ?: return false

        val startTime = dto.start.toLocalDateTime()
        val endTime = dto.end.toLocalDateTime()

        // now is taken in the start value's own zone rather than the device default.
        val now = LocalDateTime.now(start.zone)

        // The end gets an extra hour of grace. For 13:00–14:00, a now of 14:30 still counts as
        // current because 15:00 is after it.
        return startTime.isBefore(now) &&
                endTime.plusHours(1).isAfter(now)
    }

    /**
     * API 24 and up uses the overload that takes a flag; older versions use the deprecated
     * single-argument form.
     */
    private fun fromHtmlCompat(html: String) =
        if (Build.VERSION.SDK_INT >= 24)
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        else
            @Suppress("DEPRECATION")
            Html.fromHtml(html)

    private fun formatDayMonth(context: Context, end: LocalDateTime) = context.run {
        // monthValue is 1-based, so March (3) reads entry 2. The result looks like "5. " followed
        // by the localized month name.
        val monthName = Month.entries.map { it.longName }.let { months ->
            getLocalizedString(months[end.monthValue - 1])
        }
        "${end.dayOfMonth}. $monthName"
    }

    private fun getDayLabel(context: Context, dateTime: LocalDateTime): String =
        with(dateTime) {
            val today = LocalDateTime.now()
            val dayName = if (isSameDay(dateTime, today)) {
                context.getString(R.string.today)
            } else {
                // dayOfWeek.value runs from 1 for Monday to 7 for Sunday, so Monday reads entry 0.
                context.getLocalizedString(Weekday.entries[dayOfWeek.value - 1].longName)
            }
            dayName.replaceFirstChar { it.uppercase() }
        }

    private fun getTimeLabel(showNow: Boolean, start: LocalDateTime, end: LocalDateTime, context: Context): String {
        val now = LocalDateTime.now()
        // The "now" label needs showNow and the current time strictly inside the interval.
        // Otherwise the start's day is named.
        return if (showNow && start.isBefore(now) && end.isAfter(now)) {
            context.getString(R.string.now)
        } else {
            getDayLabel(context, start)
        }
    }
}

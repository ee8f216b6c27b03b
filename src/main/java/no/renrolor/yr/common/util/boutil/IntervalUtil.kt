package no.renrolor.yr.common.util.boutil

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned

import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import no.renrolor.yr.R
import no.renrolor.yr.YrApplication
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.common.util.HourFormatUtil
import no.renrolor.yr.domain.bo.common.DateTimeBO
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.library.commonui.extensions.getStringDomain
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast
import no.renrolor.yrcommon.oldarchitecthure.util.DateUtil

@Deprecated("Old architecture. Don't use utils. Logic should be in business logic layer")
object IntervalUtil {
    /**
     * Gives e.g. "Monday 5. March", or just "Monday" when showDate is false. Returns null when
     * start or end cannot be parsed.
     */
    fun getIntervalDay(
        context: Context,
        forecastIntervalDto: ForecastIntervalDto?,
        showNow: Boolean = false,
        showDate: Boolean = true,
    ): Spanned? {
        val start = DateUtil.convertToDateTime(forecastIntervalDto?.start)
        val end = DateUtil.convertToDateTime(forecastIntervalDto?.end)
        return if (start != null && end != null) {
            val intervalDay = getIntervalDay(
                showNow,
                start,
                end,
                context,
            )
            if (!showDate) {
                fromHtml(intervalDay)
            } else {
                // The day name and the date part both come from start.
                fromHtml("$intervalDay ${getIntervalDate(context, start)}")
            }
        } else {
            null
        }
    }

    /**
     * The text is parsed as HTML, so markup inside translated strings is rendered.
     */
    private fun fromHtml(html: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION") // fromHtml(String) is the only variant before API 24
            Html.fromHtml(html)
        }
    }

    private fun getIntervalDay(showNow: Boolean, start: LocalDateTime, end: LocalDateTime, context: Context): String {
        val now = LocalDateTime.now()
        // "Now" is shown only when showNow is set and the current time lies strictly between start
        // and end.
        return if ((showNow) && start.isBefore(now) && end.isAfter(now)) {
            context.getString(R.string.now)
        } else {
            getIntervalDay(context, start)
        }
    }

    fun getIntervalDay(context: Context, dateTime: LocalDateTime): String {
        val now = LocalDateTime.now()
        return if (DateUtil.isSameDay(dateTime, now)) {
            context.getString(R.string.today)
        } else {
            // dayOfWeek.value runs from 1 (Monday) to 7 (Sunday), so Days entries must be in
            // Monday-first order.
            context.resources.getStringDomain(EntriesMappings.days[dateTime.dayOfWeek.value - 1].longName)
        }.capitalize()
    }

    fun getIntervalDate(context: Context, end: LocalDateTime): String {
        // month.value runs from 1 to 12 and maps to index 0 to 11, so Month entries must start
        // with January.
        val month = context.getStringDomain(EntriesMappings.months.map { it.longName }[end.month.value - 1])
        return "${end.dayOfMonth}. $month"
    }

    fun isForecastNow(forecastIntervalDto: ForecastIntervalDto?): Boolean {
        val zoneForecast: ZonedDateTime? = DateUtil.convertToZonedDateTime(forecastIntervalDto?.start)

        val start: LocalDateTime? = DateUtil.convertToDateTime(forecastIntervalDto?.start)
        if (zoneForecast == null) {
            return false
        } else if (start == null) {
            return false
        }

        val end: LocalDateTime? = DateUtil.convertToDateTime(forecastIntervalDto?.end)
        if (end == null) {
            return false
        }

        // Now is taken in the forecast's own zone, so it is compared against the location's clock,
        // not the device's.
        val now = LocalDateTime.now(zoneForecast.zone)
        // End gets one extra hour of grace. For example, a 12:00–13:00 interval still counts as
        // now at 13:30.
        return (start.isBefore(now) && end.plusHours(1).isAfter(now))
    }

    fun getIntervalTime(forecastIntervalDto: ForecastIntervalDto?, format: String? = null): String {
        if (forecastIntervalDto == null) {
            return ""
        }
        // An empty format also falls back to the user's 12/24-hour pattern.
        val hourFormat: String = if (format.isNullOrEmpty()) {
            HourFormatUtil.hourFormat
        } else {
            format
        }
        return DateUtil.convertToDateTime(forecastIntervalDto.start)?.format(DateTimeFormatter.ofPattern(hourFormat)) ?: ""
    }

    fun getIntervalTimeContentDescription(context: Context, forecastIntervalDto: ForecastIntervalDto?): String {
        if (forecastIntervalDto == null) {
            return ""
        }

        val intervalDateTime = DateUtil.convertToDateTime(forecastIntervalDto.start) ?: return ""
        // Only the hour is used; the minutes are always spoken as "00".
        return context.getString(R.string.accessibility_time, intervalDateTime.hour.toString(), "00")
    }

    /**
     * Find out what kind of data we have, short interval - i.e. hourly forecast - or long intervals.
     * Then return only the short intervals - they contain all the info needed.
     * @return List<ForecastIntervalDto> return a list of interval
     */
    fun getAvailableInterval(locationForecast: LocationForecast): List<ForecastIntervalDto> {
        if (locationForecast.forecast?.shortIntervals.isNullOrEmpty().not()) {
            // we have short intervals
            return locationForecast.forecast!!.shortIntervals
        } else if (locationForecast.forecast?.longIntervals.isNullOrEmpty().not()) {
            // we have only long intervals for the time being
            return locationForecast.forecast!!.longIntervals
        }
        // Reached when the forecast is null or has no intervals.
        return ArrayList()
    }

    // The first five long intervals (the day intervals of the forecast; the API serves them from now on)
    fun get5NextIntervals(forecast: ForecastDto?): List<ForecastIntervalDto> = forecast?.longIntervals.orEmpty().take(5)

    // Short hour label ("14", or "02 PM" on the 12-hour clock), the static form of yrcommon HourCommonBOMapper.getTimeShort
    fun getTimeShort(context: Context, dateTime: LocalDateTime): String = context.getString(R.string.time_single_arg,
        dateTime.format(DateTimeFormatter.ofPattern(if (YrApplication.setting.is24HourFormat()) "HH" else "hh a")))

    // Short day name of the interval's start ("Mon"), the history list's day columns
    fun getIntervalShortDay(context: Context, forecastIntervalDto: ForecastIntervalDto): String =
        context.resources.getStringDomain(EntriesMappings.days[forecastIntervalDto.start.dayOfWeek.value - 1].shortName).capitalize()

    // The first four day intervals (long intervals) as today and the three days after
    fun get4NextDays(longIntervals: List<ForecastIntervalDto>): NextDays =
        NextDays(longIntervals.getOrNull(0), longIntervals.getOrNull(1), longIntervals.getOrNull(2), longIntervals.getOrNull(3))

    class NextDays(val today: ForecastIntervalDto?, val tomorrow: ForecastIntervalDto?, val inTwoDays: ForecastIntervalDto?, val inThreeDays: ForecastIntervalDto?)

    private object EntriesMappings {
        val days = DateTimeBO.Days.entries
        val months = DateTimeBO.Month.entries
    }
}

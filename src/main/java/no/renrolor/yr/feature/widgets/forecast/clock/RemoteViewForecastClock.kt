/*
 * Fills a clock widget's RemoteViews with the current temperature, weather symbol and wind, then
 * sets up the clock and date area, then shows or hides the longer intervals row depending on
 * widget height. Dark mode is worked out once from the setup's color theme and passed to every
 * binder, so all parts use one palette.
 */
package no.renrolor.yr.feature.widgets.forecast.clock

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import no.renrolor.yr.domain.bo.widget.WidgetBO
import no.renrolor.yr.feature.widgets.R
import no.renrolor.yr.feature.widgets.forecast.WidgetIntents
import no.renrolor.yr.feature.widgets.isWidgetDarkMode
import no.renrolor.yr.feature.widgets.remoteview.addIntervals
import no.renrolor.yr.feature.widgets.remoteview.bindToSymbol
import no.renrolor.yr.feature.widgets.remoteview.bindToTemperature
import no.renrolor.yr.feature.widgets.remoteview.bindToTextView
import no.renrolor.yr.feature.widgets.remoteview.setWind
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

fun RemoteViews.updateClockWidget(
    context: Context,
    forecastWidgetBo: WidgetBO.WidgetClock,
    widgetSetup: WidgetBO.WidgetSetup,
    appWidgetId: Int,
    fitsWindArrow: Boolean,
    smallHeight: Boolean,
    localTime: String?
) {
    val isDarkMode = context.isWidgetDarkMode(widgetSetup.colorTheme)
    this.bindToTemperature(
        context,
        R.id.textViewTemperatureNow,
        forecastWidgetBo.nowInterval.temperature,
        isDarkMode,
        widgetSetup.transparency
    )
    bindToSymbol(
        context,
        R.id.imageViewWeatherSymbolNow,
        forecastWidgetBo.nowInterval.symbol,
        isDarkMode
    )
    setWind(forecastWidgetBo.nowInterval.wind, context, isDarkMode, fitsWindArrow)

    setTimeAndDate(
        context,
        appWidgetId,
        isDarkMode,
        widgetSetup,
        forecastWidgetBo.timeZone,
        localTime
    )
    // Both branches set the row's visibility explicitly, so its state does not depend on an
    // earlier update. When the row is hidden, the intervals are not bound at all.
    if (smallHeight) {
        setViewVisibility(R.id.layoutIntervals, View.GONE)
    } else {
        setViewVisibility(R.id.layoutIntervals, View.VISIBLE)
        addIntervals(forecastWidgetBo.longIntervals, context, isDarkMode, widgetSetup.transparency)
    }
}

private fun RemoteViews.setTimeAndDate(
    context: Context,
    appWidgetId: Int,
    isDarkMode: Boolean,
    widgetSetup: WidgetBO.WidgetSetup,
    timeZone: String?,
    localTime: String?
) {
    // Tapping the clock area fires an intent built for this widget id.
    val widgetClockClickIntent = WidgetIntents.getClockClickIntent(context, appWidgetId)
    setOnClickPendingIntent(R.id.layoutClock, widgetClockClickIntent)

    val timesColor = ContextCompat.getColor(context, if (isDarkMode) R.color.white else R.color.black)
    setTextColor(R.id.textClock, timesColor)
    // A null zone skips the setTimeZone call, and the clock keeps whatever zone it already has.
    timeZone?.let {
        val dateTime = DateTime.now(DateTimeZone.forID(timeZone))
        // The clock gets the zone as a fixed GMT offset, formatted GMT±HH:MM
        val gmt = dateTime.getZone().getOffset(dateTime) // in millis
        // For an offset of 19800000 ms this gives 5 hours and 330 % 60 = 30 minutes, so
        // "GMT+05:30". For -12600000 ms it gives -3 and -210 % 60 = -30, and abs makes that
        // "GMT-03:30".
        val strTimeZone = "GMT" + (if (gmt >= 0) "+" else "-") + String.format(
            "%02d:%02d",
            Math.abs(gmt / (60 * 60 * 1000)),
            Math.abs(gmt / (60 * 1000) % 60)
        )
        // RemoteViews calls the view's setTimeZone method by name with this string.
        setString(R.id.textClock, "setTimeZone", strTimeZone)
    }

    // The 24-hour and 12-hour formats use different dimension resources. The pixel size is then
    // applied with COMPLEX_UNIT_PX, so it is not scaled a second time.
    val timeSize = if (widgetSetup.dateTimeInfo.is24HourFormat) {
        context.resources.getDimensionPixelSize(R.dimen.clock_size_24)
    } else {
        context.resources.getDimensionPixelSize(R.dimen.clock_size_12)
    }
    setTextViewTextSize(R.id.textClock, TypedValue.COMPLEX_UNIT_PX, timeSize.toFloat())

    // A null localTime leaves the date view's text as it was.
    localTime?.let { bindToTextView(context, R.id.textViewDate, it, isDarkMode) }
}

/*
 * Binds the dynamic forecast widget in three sizes that build on each other. Small fills the
 * location name, current temperature and symbol. Medium repeats those and adds the interval row.
 * Large runs medium with today-only, non-centered intervals, then colors a divider, pads the
 * intervals, and appends one nested row per day.
 */
package no.renrolor.yr.feature.widgets.forecast.forecastdynamic

import android.content.Context
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import no.renrolor.yr.domain.bo.common.GenericSymbolBO
import no.renrolor.yr.domain.bo.widget.WidgetBO
import no.renrolor.yr.feature.widgets.R
import no.renrolor.yr.feature.widgets.isWidgetDarkMode
import no.renrolor.yr.feature.widgets.remoteview.addIntervals
import no.renrolor.yr.feature.widgets.remoteview.bindToSymbol
import no.renrolor.yr.feature.widgets.remoteview.bindToTemperature
import no.renrolor.yr.feature.widgets.remoteview.bindToTextView
import no.renrolor.yr.library.commonui.extensions.pixels

fun RemoteViews.updateDynamicSmall(
    context: Context,
    widgetDynamicBo: WidgetBO.WidgetDynamic,
    widgetSetup: WidgetBO.WidgetSetup
) {
    val isDarkMode = context.isWidgetDarkMode(widgetSetup.colorTheme)
    bindToTextView(context, R.id.locationNameTextView, widgetDynamicBo.locationName, isDarkMode)
    bindToTemperature(
        context,
        R.id.textViewTemperatureNow,
        widgetDynamicBo.nowInterval.temperature,
        isDarkMode,
        widgetSetup.transparency
    )
    bindToSymbol(
        context,
        R.id.imageViewWeatherSymbolNow,
        widgetDynamicBo.nowInterval.symbol,
        isDarkMode
    )
}

fun RemoteViews.updateDynamicMedium(
    context: Context,
    widgetDynamicBo: WidgetBO.WidgetDynamic,
    widgetSetup: WidgetBO.WidgetSetup,
    showOnlyTodaysForecast: Boolean = false,
    centerGravityIntervals: Boolean = true,
) {
    val isDarkMode = context.isWidgetDarkMode(widgetSetup.colorTheme)
    bindToTextView(context, R.id.locationNameTextView, widgetDynamicBo.locationName, isDarkMode)
    bindToTemperature(
        context,
        R.id.textViewTemperatureNow,
        widgetDynamicBo.nowInterval.temperature,
        isDarkMode,
        widgetSetup.transparency
    )
    bindToSymbol(
        context,
        R.id.imageViewWeatherSymbolNow,
        widgetDynamicBo.nowInterval.symbol,
        isDarkMode
    )
    addIntervals(
        widgetDynamicBo.longIntervals,
        context, isDarkMode, widgetSetup.transparency,
        centerGravityIntervals, showOnlyTodaysForecast
    )
}

fun RemoteViews.updateDynamicLarge(
    context: Context,
    widgetDynamicBo: WidgetBO.WidgetDynamic,
    widgetSetup: WidgetBO.WidgetSetup,
    daysToShow: Int
) {
    // Positional arguments set showOnlyTodaysForecast to true and centerGravityIntervals to false,
    // so the large widget shows only today's intervals, not centered.
    updateDynamicMedium(context, widgetDynamicBo, widgetSetup, true, false)
    val isDarkMode = context.isWidgetDarkMode(widgetSetup.colorTheme)
    val subTextColor = ContextCompat.getColor(context, if (isDarkMode) R.color.bluey_grey else R.color.grey)
    setInt(
        R.id.layoutDivider, "setBackgroundColor",
        ContextCompat.getColor(context, if (isDarkMode) R.color.dusk else R.color.border_grey)
    )
    setViewPadding(
        R.id.layoutIntervals, 0, 0, 0,
        context.pixels(R.dimen.remote_view_widget_padding)
    )
    // addView appends, so the day container is cleared first; otherwise rows would pile up on top
    // of those from an earlier bind of these views.
    this.removeAllViews(R.id.layoutDayIntervals)
    // take returns every day when fewer than daysToShow exist and none for zero. A negative
    // daysToShow makes take throw IllegalArgumentException.
    widgetDynamicBo.dayIntervals.take(daysToShow).forEach { dayInterval ->
        this.bindToDay(dayInterval, context, isDarkMode, widgetSetup.transparency, subTextColor)
    }
}

/**
 * Inflates a separate RemoteViews for one day from the include_forecast_day_interval layout, binds
 * it, and adds it as a child of the outer views' day container.
 */
private fun RemoteViews.bindToDay(
    dayInterval: WidgetBO.ForecastDayIntervals,
    context: Context,
    isDarkMode: Boolean,
    transparency: WidgetBO.WidgetSetup.Transparency,
    subTextColor: Int
) {
    RemoteViews(context.packageName, R.layout.include_forecast_day_interval).apply {
        bindToTextView(context, R.id.textViewDayTitle, dayInterval.title, isDarkMode)
        // getOrNull lets a day with fewer than four intervals bind only the symbols it has. Image
        // slots without an interval keep their layout default.
        setSymbol(dayInterval.intervals.getOrNull(0)?.symbol, context, R.id.imageViewSymbol1, isDarkMode)
        setSymbol(dayInterval.intervals.getOrNull(1)?.symbol, context, R.id.imageViewSymbol2, isDarkMode)
        setSymbol(dayInterval.intervals.getOrNull(2)?.symbol, context, R.id.imageViewSymbol3, isDarkMode)
        setSymbol(dayInterval.intervals.getOrNull(3)?.symbol, context, R.id.imageViewSymbol4, isDarkMode)

        bindToTemperature(context, R.id.textViewMinTemp, dayInterval.minTemp, isDarkMode, transparency)
        // Only the separator gets the dimmer sub-text color, while both temperatures use the
        // regular temperature binding.
        setTextViewText(R.id.textViewTempSeparator, "/")
        setTextColor(R.id.textViewTempSeparator, subTextColor)
        bindToTemperature(context, R.id.textViewMaxTemp, dayInterval.maxTemp, isDarkMode, transparency)
        // The labeled this points at the outer views, so the finished day row goes into their
        // container and not into itself.
        this@bindToDay.addView(R.id.layoutDayIntervals, this)
    }
}

/**
 * A null symbol is skipped, so that image view is left untouched rather than cleared.
 */
private fun RemoteViews.setSymbol(symbolBo: GenericSymbolBO?, context: Context, imageViewId: Int, isDarkMode: Boolean) {
    symbolBo?.let { bindToSymbol(context, imageViewId, it, isDarkMode) }
}

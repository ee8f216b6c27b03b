/*
 * Fills a large forecast widget's RemoteViews from a WidgetLarge object: the current interval's
 * temperature, symbol and wind, then a detail area, then a row of longer intervals.
 * updateLargeWidget resolves dark mode once from the setup's colour theme and passes it to every
 * helper, so all parts share one theme. updateDetails chooses the detail area: a text summary, a
 * precipitation chart drawn by setNowCast, or nothing. When smallHeight is set, the interval row
 * is hidden and never filled.
 */
package no.renrolor.yr.feature.widgets.forecast.large

import android.content.Context
import android.view.View
import android.widget.RemoteViews

import no.renrolor.yr.domain.bo.widget.WidgetBO
import no.renrolor.yr.feature.widgets.R
import no.renrolor.yr.feature.widgets.isWidgetDarkMode
import no.renrolor.yr.feature.widgets.remoteview.addIntervals
import no.renrolor.yr.feature.widgets.remoteview.bindToSymbol
import no.renrolor.yr.feature.widgets.remoteview.bindToTemperature
import no.renrolor.yr.feature.widgets.remoteview.bindToTextView
import no.renrolor.yr.feature.widgets.remoteview.renderPrecipitationChart
import no.renrolor.yr.feature.widgets.remoteview.setWind

fun RemoteViews.updateLargeWidget(
    context: Context,
    widgetDynamicBo: WidgetBO.WidgetLarge,
    widgetSetup: WidgetBO.WidgetSetup,
    fitsWindArrow: Boolean,
    smallHeight: Boolean,
) {
    // Transparency goes only to the temperature and interval bindings; symbol, wind and details
    // get just the dark-mode flag.
    val isDarkMode = context.isWidgetDarkMode(widgetSetup.colorTheme)

    bindToTemperature(
        context,
        R.id.textViewTemperatureNow,
        widgetDynamicBo.nowInterval.temperature,
        isDarkMode,
        widgetSetup.transparency,
    )

    bindToSymbol(
        context,
        R.id.imageViewWeatherSymbolNow,
        widgetDynamicBo.nowInterval.symbol,
        isDarkMode,
    )

    setWind(
        wind = widgetDynamicBo.nowInterval.wind,
        context = context,
        isDarkMode = isDarkMode,
        fitsWindArrow = fitsWindArrow,
    )

    updateDetails(widgetDynamicBo.details, context, isDarkMode)

    // Both branches set visibility explicitly, so the result does not depend on the layout's
    // default for layoutIntervals.
    if (smallHeight) {
        setViewVisibility(R.id.layoutIntervals, View.GONE)
    } else {
        setViewVisibility(R.id.layoutIntervals, View.VISIBLE)

        addIntervals(
            widgetDynamicBo.longIntervals,
            context,
            isDarkMode,
            widgetSetup.transparency,
        )
    }
}

private fun RemoteViews.updateDetails(
    details: WidgetBO.AutoTextOrNowCast,
    context: Context,
    isDarkMode: Boolean,
) {
    when (details) {
        is WidgetBO.AutoTextOrNowCast.AutoText -> {
            setViewVisibility(R.id.layoutWeatherDetail, View.VISIBLE)
            setViewVisibility(R.id.textViewForecastSummary, View.VISIBLE)
            // INVISIBLE rather than GONE keeps the nowcast view's space in the layout while the
            // summary text is shown.
            setViewVisibility(R.id.layoutNowcast, View.INVISIBLE)

            bindToTextView(context, R.id.textViewForecastSummary, details.autoText, isDarkMode)
        }

        WidgetBO.AutoTextOrNowCast.NotAvailable -> {
            // Only the outer detail container is hidden; its children keep their earlier
            // visibility, which has no effect while the parent is invisible.
            setViewVisibility(R.id.layoutWeatherDetail, View.INVISIBLE)
        }

        is WidgetBO.AutoTextOrNowCast.NowCast -> {
            setNowCast(details, context, isDarkMode)
        }
    }
}

private fun RemoteViews.setNowCast(
    details: WidgetBO.AutoTextOrNowCast.NowCast,
    context: Context,
    isDarkMode: Boolean,
) {
    setViewVisibility(R.id.layoutWeatherDetail, View.VISIBLE)

    setViewVisibility(R.id.layoutNowcast, View.VISIBLE)

    setViewVisibility(R.id.textViewForecastSummary, View.INVISIBLE)

    // RemoteViews supports only a fixed set of view classes, so the chart is drawn as a bitmap and
    // set as the image of the nowcast view.
    val bitmap = renderPrecipitationChart(
        context,
        details.nowCast,
        isDarkMode,
    )

    setImageViewBitmap(R.id.layoutNowcast, bitmap)
}

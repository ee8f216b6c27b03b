/*
 * Binds forecast data into home-screen widget RemoteViews, choosing text and symbol colors from
 * the dark-mode and high-contrast settings. Up to four forecast intervals are each inflated as a
 * child RemoteViews and appended to layoutIntervals, and each one goes through the sub-text,
 * symbol and temperature binders, so their color rules apply per interval. The wind arrow is drawn
 * rotated into a bitmap and tinted. A precipitation chart view is measured, laid out and drawn
 * off-screen into a bitmap, or yields null when rendering throws.
 */
package no.renrolor.yr.feature.widgets.remoteview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews

import androidx.core.content.ContextCompat

import no.renrolor.yr.chart.nativeview.precipitation.PrecipitationChartView
import no.renrolor.yr.chart.nativeview.precipitation.data.PrecipitationChartData
import no.renrolor.yr.chart.nativeview.precipitation.data.toChartData
import no.renrolor.yr.domain.bo.common.GenericSymbolBO
import no.renrolor.yr.domain.bo.common.NowCastCommonBO
import no.renrolor.yr.domain.bo.common.TemperatureCommonBO
import no.renrolor.yr.domain.bo.common.WindCommonBO
import no.renrolor.yr.domain.bo.widget.WidgetBO.ForecastLongInterval
import no.renrolor.yr.domain.bo.widget.WidgetBO.WidgetSetup
import no.renrolor.yr.feature.widgets.R
import no.renrolor.yr.library.commonui.extensions.pixels
import no.renrolor.yr.library.commonui.extensions.toIntPx
import no.renrolor.yr.weathersymbols.SymbolConverter

import timber.log.Timber

/**
 * High contrast overrides the warm/cold coloring with plain white or black. Otherwise warm
 * readings get red shades and the rest blue, with alternate shades in dark mode. For example, a
 * warm reading in dark mode without high contrast gets red_alt.
 */
fun RemoteViews.bindToTemperature(context: Context, textViewId: Int, temperature: TemperatureCommonBO, isDarkMode: Boolean, transparency: WidgetSetup.Transparency) {
    setTextColor(textViewId, ContextCompat.getColor(context,
        when {
            transparency.highContrast -> if (isDarkMode) { R.color.white } else { R.color.black }
            isDarkMode -> if (temperature.isWarm) { R.color.red_alt } else { R.color.light_blue }
            else -> if (temperature.isWarm) { R.color.red } else { R.color.blue }
        }
    ))
    setTextViewText(textViewId, temperature.temperatureRoundedWithDegreeNotation)
}

fun RemoteViews.bindToSymbol(context: Context, imageViewId: Int, symbol: GenericSymbolBO, isDarkMode: Boolean) {
    // The drawable resource comes from SymbolConverter, which receives the symbol id without its
    // type and the dark-mode flag.
    setImageViewResource(imageViewId, SymbolConverter.getAssetId(symbol.idWithoutType, context, isDarkMode))
}

fun RemoteViews.bindToTextView(context: Context, textViewId: Int, text: String, isDarkMode: Boolean) {
    setTextColor(textViewId,  ContextCompat.getColor(context, if (isDarkMode) R.color.white else R.color.black))
    setTextViewText(textViewId, text)
}

/**
 * High contrast reuses the full white/black primary text colors. Otherwise secondary text is muted
 * to bluey_grey in dark mode and grey in light mode.
 */
fun RemoteViews.bindToTextViewSub(context: Context, textViewId: Int, text: String, isDarkMode: Boolean, transparency: WidgetSetup.Transparency) {
    when {
        transparency.highContrast -> bindToTextView(context, textViewId, text, isDarkMode)
        else -> {
            setTextColor(textViewId,  ContextCompat.getColor(context, if (isDarkMode) R.color.bluey_grey else R.color.grey))
            setTextViewText(textViewId,text)
        }
    }
}

fun RemoteViews.addIntervals(intervals: List<ForecastLongInterval>, context: Context, isDarkMode: Boolean, transparency: WidgetSetup.Transparency, centerGravity: Boolean = true, showOnlyTodaysForecast: Boolean = false, isNanoHeight: Boolean = false) {
    // Clears the container first so that repeated updates replace the previous intervals instead
    // of appending to them.
    removeAllViews(R.id.layoutIntervals)

    // With showOnlyTodaysForecast set, only today's intervals are kept; otherwise every interval
    // passes. Only the first four are ever shown.
    val list = intervals.filter { !showOnlyTodaysForecast || it.isToday }
    // getOrNull gives null past the end of the list, and let passes that null on. addInterval then
    // adds an empty placeholder only when showOnlyTodaysForecast is set. For example, two of
    // today's intervals with the flag set give two bound views plus two placeholders; without the
    // flag they give just two views.
    list.getOrNull(0).let {addInterval(it, context, isDarkMode, centerGravity, transparency, showOnlyTodaysForecast, isNanoHeight)}
    list.getOrNull(1).let {addInterval(it, context, isDarkMode, centerGravity, transparency, showOnlyTodaysForecast, isNanoHeight)}
    list.getOrNull(2).let {addInterval(it, context, isDarkMode, centerGravity, transparency, showOnlyTodaysForecast, isNanoHeight)}
    list.getOrNull(3).let {addInterval(it, context, isDarkMode, centerGravity, transparency, showOnlyTodaysForecast, isNanoHeight)}
}

fun RemoteViews.setWind(wind: WindCommonBO, context: Context, isDarkMode: Boolean, fitsWindArrow: Boolean, centerGravity: Boolean = true) {
    // When the arrow does not fit, the whole wind layout is hidden before the wind value is even
    // inspected.
    if (!fitsWindArrow) {
        setViewVisibility(R.id.layoutWind, View.GONE)
        return
    }

    when (wind) {
        is WindCommonBO.WindValuesBO -> {
            bindToTextView(context, R.id.textViewWind, wind.speed.toString(), isDarkMode)
            this.setViewVisibility(R.id.layoutWind, View.VISIBLE);
            val bitmap: Bitmap
            // Arrow points the way the wind blows, opposite to its origin direction
            val rotation: Float = wind.direction + 180f
            // The filled circle icon is used when isWarningSeed is set; otherwise the outlined
            // one.
            val drawable: Drawable = if (wind.isWarningSeed) ContextCompat.getDrawable(context, R.drawable.icon_wind_circle_filled)!! else ContextCompat.getDrawable(context, R.drawable.icon_wind_circle)!!
            // The bitmap takes the drawable's intrinsic size, so the rotated arrow is clipped to
            // that square area.
            bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)

            val canvas = Canvas(bitmap)
            (drawable as? BitmapDrawable)?.paint?.isAntiAlias = true
            // The canvas must be rotated about the bitmap center before draw, so the drawable
            // lands already rotated. For example, a direction of 90 gives a rotation of 270
            // degrees.
            canvas.rotate(rotation, (bitmap.width / 2).toFloat(), (bitmap.height / 2).toFloat())
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            setImageViewBitmap(R.id.imageViewWind, bitmap);
            // The color filter tints the whole arrow bitmap white or black regardless of which
            // icon was drawn.
            setInt(R.id.imageViewWind, "setColorFilter", ContextCompat.getColor(context, if (isDarkMode) R.color.white else R.color.black));
        }
        WindCommonBO.NoWindValue -> setViewVisibility(R.id.layoutWind, View.GONE)
    }
}

/**
 * addMockViewsToBalanceWeight receives showOnlyTodaysForecast from addIntervals. A null interval
 * with this flag false adds nothing.
 */
private fun RemoteViews.addInterval(interval: ForecastLongInterval?, context: Context, isDarkMode: Boolean, centerGravity: Boolean, transparency: WidgetSetup.Transparency, addMockViewsToBalanceWeight: Boolean, isNanoHeight: Boolean) {
    when {
        interval != null  -> {
            // centerGravity picks between the two interval layouts; both are expected to contain
            // the view ids bound below.
            val intervalRemoteView = RemoteViews (context.packageName, if (centerGravity) R.layout.include_forecast_interval_old else R.layout.include_forecast_interval)
            intervalRemoteView.bindToTextViewSub(context, R.id.textViewInterval, interval.timeText, isDarkMode, transparency)
            // Nano-height widgets get a 10dp label with 2.toIntPx() of left padding to fit the
            // reduced row.
            if (isNanoHeight) {
                intervalRemoteView.setViewPadding(R.id.textViewInterval, 2.toIntPx(), 0, 0, 0)
                intervalRemoteView.setTextViewTextSize(R.id.textViewInterval, TypedValue.COMPLEX_UNIT_DIP, 10f)
            }
            intervalRemoteView.bindToSymbol(context, R.id.weatherSymbolView, interval.symbol, isDarkMode)
            intervalRemoteView.bindToTemperature(context, R.id.temperatureTextView, interval.temperature, isDarkMode, transparency)
            this.addView(R.id.layoutIntervals, intervalRemoteView)
        }
        addMockViewsToBalanceWeight -> {
            addView(R.id.layoutIntervals, RemoteViews(context.packageName, R.layout.include_forecast_interval_empty))
        }
    }
}

fun renderPrecipitationChart(context: Context, nowcast : NowCastCommonBO.NowCastAvailable?, isDarkMode : Boolean, widthGraphView: Int = context.pixels(R.dimen.precipitation_widget_width), heightGraphView: Int = context.pixels(R.dimen.precipitation_widget_height), showLabels: Boolean = true) : Bitmap? {
    // The parameters are shadowed as vars so the fallback below can replace them with the default
    // dimensions.
    var widthGraphView = widthGraphView
    var heightGraphView = heightGraphView
    // Sizes outside 1..10000 px, or a height under a tenth of the width (e.g. 50 x 600 gives
    // 0.083), fall back to the default chart dimensions.
    val invalidLayoutY = heightGraphView <= 0 || heightGraphView > 10000
    val invalidLayoutX = widthGraphView <= 0 || widthGraphView > 10000
    // A width of zero gives Infinity or NaN here, and neither is below 0.1, so only the size
    // checks above catch that case.
    val invalidRatio = heightGraphView.toFloat() / widthGraphView < 0.1f
    // Everything from here on runs inside the try; any exception is logged and the function
    // returns null instead of a bitmap.
    return try {
        if (invalidRatio || invalidLayoutY || invalidLayoutX) {
            widthGraphView = context.pixels(R.dimen.default_widget_chart_width)
            heightGraphView = context.pixels(R.dimen.default_widget_chart_height)
        }

        val graphView = PrecipitationChartView(context)
        // AT_MOST lets the chart measure smaller than the given size. The bitmap then uses the
        // measured size, not the requested one.
        graphView.measure(
            View.MeasureSpec.makeMeasureSpec(widthGraphView, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(heightGraphView, View.MeasureSpec.AT_MOST),
        )

        // Layout gives the view its bounds. Drawing without it would render against zero-sized
        // bounds.
        graphView.layout(0, 0, graphView.measuredWidth, graphView.measuredHeight)

        // A measured width or height of zero makes createBitmap throw IllegalArgumentException,
        // which the catch turns into a null result.
        val canvasBitmap = Bitmap.createBitmap(graphView.measuredWidth, graphView.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(canvasBitmap)

        // Dark mode uses muted info and line colors with a lighter gradient; light mode uses a
        // deeper blue gradient.
        val chartColor = when(isDarkMode) {
            true -> PrecipitationChartData.ChartColor(
                info = ContextCompat.getColor(context, R.color.bluey_grey),
                lines = ContextCompat.getColor(context, R.color.dusk),
                graphGradientStart = Color.parseColor("#0088FF"),
                graphGradientEnd = Color.parseColor("#74BEFF"),
            )
            false -> PrecipitationChartData.ChartColor(
                info = ContextCompat.getColor(context, R.color.light_grey),
                lines = ContextCompat.getColor(context, R.color.border_grey),
                graphGradientStart = Color.parseColor("#005198"),
                graphGradientEnd = Color.parseColor("#0088FF"),
            )
        }

        when (nowcast) {
            // A missing nowcast is rendered as an empty chart built from an empty list, so the
            // widget still gets a bitmap.
            null -> graphView.bindTo(NowCastCommonBO.NowCastAvailable(emptyList()).toChartData(showLabels = showLabels), chartColor)
            else -> graphView.bindTo(nowcast.toChartData(showLabels = showLabels), chartColor)
        }

        // Drawing onto the canvas writes the chart's pixels into canvasBitmap.
        graphView.draw(canvas)

        return canvasBitmap
    } catch (e: Exception) {
        Timber.e(e, "renderNowcast ${e.message}")
        null
    }
}

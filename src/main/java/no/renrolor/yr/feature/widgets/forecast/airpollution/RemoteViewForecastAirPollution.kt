/*
 * Fills a widget's RemoteViews with the location name, a title and an air pollution chart drawn
 * into a bitmap. updateAirPollution picks text sizes by height and then calls
 * renderAirPollutionChart. That function clamps the requested size, measures and lays out an
 * AirPollutionChartView off screen, binds chart data and the theme colors from getChartColors, and
 * draws the view onto a bitmap. Any exception while rendering yields a null bitmap.
 */
package no.renrolor.yr.feature.widgets.forecast.airpollution

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import no.renrolor.yr.chart.nativeview.airpollution.AirPollutionChartView
import no.renrolor.yr.chart.nativeview.airpollution.data.AirPollutionChartData
import no.renrolor.yr.chart.nativeview.airpollution.data.toChartData2
import no.renrolor.yr.domain.bo.airpollution.PollutionBO
import no.renrolor.yr.domain.bo.widget.WidgetBO
import no.renrolor.yr.feature.widgets.R
import no.renrolor.yr.feature.widgets.isWidgetDarkMode
import no.renrolor.yr.feature.widgets.remoteview.bindToTextView
import no.renrolor.yr.library.commonui.extensions.pixels
import no.renrolor.yr.library.commonui.extensions.toHexColor
import timber.log.Timber

internal fun RemoteViews.updateAirPollution(
    context: Context,
    airPollution: WidgetBO.WidgetAiPollution,
    widgetSetup: WidgetBO.WidgetSetup,
    isLarge: Boolean,
    graphWidth: Int,
    graphHeight: Int,
    isSuperTinyHeight: Boolean,
) {

    val isDarkMode = context.isWidgetDarkMode(widgetSetup.colorTheme)

    setViewVisibility(R.id.layoutContainer, View.VISIBLE)
    bindToTextView(
        context,
        R.id.locationNameTextView, airPollution.locationName,
        isDarkMode
    )
    bindToTextView(
        context,
        R.id.textViewAirPollutionTitle, airPollution.widgetTitle,
        isDarkMode
    )
    // Very short widgets get a single-line location name and fixed small sizes in dp. Otherwise
    // the location size comes from a dimension resource that is already in pixels, hence
    // COMPLEX_UNIT_PX.
    if (isSuperTinyHeight) {
        setInt(R.id.locationNameTextView, "setMaxLines", 1)
        setTextViewTextSize(R.id.textViewAirPollutionTitle, TypedValue.COMPLEX_UNIT_DIP, 8f);
        setTextViewTextSize(R.id.locationNameTextView, TypedValue.COMPLEX_UNIT_DIP, 12f);
    } else {
        setTextViewTextSize(R.id.textViewAirPollutionTitle, TypedValue.COMPLEX_UNIT_DIP, 13f);
        setTextViewTextSize(
            R.id.locationNameTextView,
            TypedValue.COMPLEX_UNIT_PX,
            context.pixels(R.dimen.remote_view_location_name_text).toFloat()
        );
    }
    
    // isLarge is passed as showLabels, so labels are drawn only on large widgets.
    renderAirPollutionChart(
        context,
        airPollution.airPollution,
        isDarkMode,
        graphWidth,
        graphHeight,
        isLarge
    ).also {
        setImageViewBitmap(R.id.imageViewSelveRo, it)
    }
}

internal fun renderAirPollutionChart(
    context: Context,
    airPollution: PollutionBO.AirPollutionBO,
    isDarkMode: Boolean,
    widthGraphView: Int,
    heightGraphView: Int,
    showLabels: Boolean = true
): Bitmap? = try {

    // Sizes that are zero, negative, above 10,000, or flatter than a 1:10 height-to-width ratio
    // fall back to the default chart dimensions; for example, 400 by 30 gives a ratio of 0.075 and
    // uses the defaults.
    val invalidHeight = heightGraphView <= 0 || heightGraphView > 10_000
    val invalidWidth = widthGraphView <= 0 || widthGraphView > 10_000
    val invalidRatio = heightGraphView.toFloat() / widthGraphView < 0.1f
    val width: Int
    val height: Int
    if (invalidRatio || invalidHeight || invalidWidth) {
        width = context.pixels(R.dimen.default_widget_chart_width)
        height = context.pixels(R.dimen.default_widget_chart_height)
    } else {
        width = widthGraphView
        height = heightGraphView
    }

    // Measure and lay out the chart view
    AirPollutionChartView(context).apply {
        // AT_MOST lets the chart choose any size up to these limits. The bitmap below takes the
        // measured size, so it may be smaller than requested.
        measure(
            View.MeasureSpec.makeMeasureSpec(
                width,
                View.MeasureSpec.AT_MOST
            ),
            View.MeasureSpec.makeMeasureSpec(
                height,
                View.MeasureSpec.AT_MOST
            )
        )
        // Layout must follow measure so the view has bounds before draw is called.
        layout(0, 0, measuredWidth, measuredHeight)
    }.let { view ->
        // Render graph to bitmap
        Bitmap.createBitmap(
            view.measuredWidth,
            view.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
            .also {
                Canvas(it).apply {
                    val colors = getChartColors(isDarkMode)
                    // Data and colors are bound before drawing. The canvas writes straight into
                    // the bitmap that this block returns.
                    view.bindTo(airPollution.toChartData2(showLabels), colors)
                    view.draw(this)
                }
            }
    }
} catch (e: Exception) {
    // Failures such as a zero measured size, which createBitmap rejects, end here and return null.
    Timber.e(e, "render uv ${e.message}")
    null
}


/**
 * The dark and light themes share the info, low and moderate colors and differ in grid lines,
 * severe and extreme.
 */
private fun getChartColors(
    isDarkMode: Boolean
): AirPollutionChartData.ChartColor =
    if (isDarkMode) {
        AirPollutionChartData.ChartColor(
            info = "#9293A0".toHexColor(),
            lines = "#374759".toHexColor(),
            low = "#5DCA0A".toHexColor(),
            moderate = "#FFE600".toHexColor(),
            severe = "#FF2D3F".toHexColor(),
            extreme = "#C438FF".toHexColor()
        )
    } else {
        AirPollutionChartData.ChartColor(
            info = "#9293A0".toHexColor(),
            lines = "#C3D0D8".toHexColor(),
            low = "#5DCA0A".toHexColor(),
            moderate = "#FFE600".toHexColor(),
            severe = "#C60000".toHexColor(),
            extreme = "#AA00F2".toHexColor()
        )
    }

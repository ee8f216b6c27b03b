/*
 * Fills the UV widget's RemoteViews by binding the location name and title, resizing text for very
 * short widgets, and then showing either a no-data label or a chart bitmap. The chart is drawn
 * off-screen by renderUvChart, which measures and lays out a UvChartView and draws it onto an
 * ARGB_8888 bitmap with a palette from getChartColors. If any of those steps throws, renderUvChart
 * returns null. Dark mode is resolved once from the setup's color theme and reused for both the
 * text and the chart colors.
 */
package no.renrolor.yr.feature.widgets.forecast.uv

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import no.renrolor.yr.chart.nativeview.uv.UvChartView
import no.renrolor.yr.chart.nativeview.uv.data.UvChartData
import no.renrolor.yr.chart.nativeview.uv.data.toChartData
import no.renrolor.yr.domain.bo.common.UVCommonBO
import no.renrolor.yr.domain.bo.widget.WidgetBO
import no.renrolor.yr.feature.widgets.R
import no.renrolor.yr.feature.widgets.isWidgetDarkMode
import no.renrolor.yr.feature.widgets.remoteview.bindToTextView
import no.renrolor.yr.library.commonui.extensions.pixels
import no.renrolor.yr.library.commonui.extensions.toHexColor
import timber.log.Timber

fun RemoteViews.updateUV(
    context: Context,
    widgetUV: WidgetBO.WidgetUV,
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
        R.id.locationNameTextView,
        widgetUV.locationName,
        isDarkMode
    )

    bindToTextView(
        context,
        R.id.textViewUVTitle,
        widgetUV.widgetTitle,
        isDarkMode
    )

    // Very short widgets limit the location name to one line and use fixed small dip sizes.
    // Otherwise the clock gets 13dp, and the location name takes its size from a dimension already
    // converted to pixels, which is why it uses COMPLEX_UNIT_PX.
    if (isSuperTinyHeight) {
        setInt(R.id.locationNameTextView, "setMaxLines", 1)
        setTextViewTextSize(R.id.textViewUVTitle, TypedValue.COMPLEX_UNIT_DIP, 8f)
        setTextViewTextSize(R.id.locationNameTextView, TypedValue.COMPLEX_UNIT_DIP, 12f)
    } else {
        setTextViewTextSize(R.id.textClock, TypedValue.COMPLEX_UNIT_DIP, 13f)
        setTextViewTextSize(
            R.id.locationNameTextView,
            TypedValue.COMPLEX_UNIT_PX,
            context.pixels(R.dimen.remote_view_location_name_text).toFloat(),
        )
    }

    val uv = widgetUV.uv
    // NoUVData is matched by equality and UVData by type, so a value of any other kind leaves both
    // views' visibility unchanged. The isLarge flag becomes the chart's showLabels argument.
    if (uv == WidgetBO.WidgetUV.UV.NoUVData) {
        setViewVisibility(R.id.imageViewSelveRo, View.GONE)
        setViewVisibility(R.id.textViewNoUV, View.VISIBLE)
    } else if (uv is WidgetBO.WidgetUV.UV.UVData) {
        setViewVisibility(R.id.textViewNoUV, View.GONE)
        setViewVisibility(R.id.imageViewSelveRo, View.VISIBLE)
        val chartBitmap = renderUvChart(context, uv.uv, isDarkMode, graphWidth, graphHeight, isLarge)
        setImageViewBitmap(R.id.imageViewSelveRo, chartBitmap)
    }
}

fun renderUvChart(
    context: Context,
    uv: UVCommonBO,
    isDarkMode: Boolean,
    widthGraphView: Int,
    heightGraphView: Int,
    showLabels: Boolean = true,
): Bitmap? {
    // Fall back to the default chart size when the given size is out of range or too flat
    val minFactor = 0.1f
    val heightFlag = heightGraphView <= 0 || heightGraphView > 10000
    val widthFlag = widthGraphView <= 0 || widthGraphView > 10000
    // This is float division: width 400 and height 30 give 0.075, which is below 0.1, so the
    // default size is used. A zero width gives infinity or NaN, which fails this test, but
    // widthFlag already catches that case.
    val ratioFlag = (heightGraphView.toFloat() / widthGraphView) < minFactor
    try {
        var width = widthGraphView
        var height = heightGraphView
        if (ratioFlag || heightFlag || widthFlag) {
            width = context.pixels(R.dimen.default_widget_chart_width)
            height = context.pixels(R.dimen.default_widget_chart_height)
        }
        val uvChartView = UvChartView(context)
        // AT_MOST lets the view choose a smaller size, and the bitmap takes the measured size. A
        // measured width or height of zero makes createBitmap throw, which lands in the catch and
        // yields a null result.
        uvChartView.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST),
        )
        uvChartView.layout(0, 0, uvChartView.measuredWidth, uvChartView.measuredHeight)
        val image = Bitmap.createBitmap(
            uvChartView.measuredWidth,
            uvChartView.measuredHeight,
            Bitmap.Config.ARGB_8888,
        )
        val canvas = Canvas(image)
        // Data and colors must be bound before draw, because the canvas only receives what the
        // view paints during that call.
        uvChartView.bindTo(uv.toChartData(showLabels), getChartColors(isDarkMode))
        uvChartView.draw(canvas)
        return image
    } catch (e: Exception) {
        Timber.e(e, "render uv ${e.message}")
    }
    return null
}

/**
 * Builds the palette with solid colors for the info and none entries and two-color Linear entries
 * for each level from low to extremelyHigh.
 */
private fun getChartColors(isDarkMode: Boolean): UvChartData.ChartColor {
    return if (isDarkMode) {
        UvChartData.ChartColor(
            info = UvChartData.ChartColor.Color.Solid("#9293A0".toHexColor()),
            none = UvChartData.ChartColor.Color.Solid("#374759".toHexColor()),
            low = UvChartData.ChartColor.Color.Linear("#49A800".toHexColor(), "#5DCA0A".toHexColor()),
            medium = UvChartData.ChartColor.Color.Linear("#FFB800".toHexColor(), "#FFD702".toHexColor()),
            high = UvChartData.ChartColor.Color.Linear("#E55C0F".toHexColor(), "#FF9D00".toHexColor()),
            veryHigh = UvChartData.ChartColor.Color.Linear("#BF0202".toHexColor(), "#FF0C0C".toHexColor()),
            extremelyHigh = UvChartData.ChartColor.Color.Linear("#AA00F2".toHexColor(), "#DF01E1".toHexColor()),
        )
    } else {
        UvChartData.ChartColor(
            info = UvChartData.ChartColor.Color.Solid("#9293A0".toHexColor()),
            none = UvChartData.ChartColor.Color.Solid("#374759".toHexColor()),
            low = UvChartData.ChartColor.Color.Linear("#49A800".toHexColor(), "#5DCA0A".toHexColor()),
            medium = UvChartData.ChartColor.Color.Linear("#FFB800".toHexColor(), "#FFD702".toHexColor()),
            high = UvChartData.ChartColor.Color.Linear("#E55C0F".toHexColor(), "#FF9D00".toHexColor()),
            veryHigh = UvChartData.ChartColor.Color.Linear("#BF0202".toHexColor(), "#FF0C0C".toHexColor()),
            extremelyHigh = UvChartData.ChartColor.Color.Linear("#AA00F2".toHexColor(), "#DF01E1".toHexColor()),
        )
    }
}

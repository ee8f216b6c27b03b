/*
 * Draws a precipitation chart as a custom Android view. bindTo stores the data, reserves label
 * space when labels are shown, and applies a ChartColor to the paints, which also clears the
 * cached gradient. onDraw then takes the graph area from the measured size minus the paddings,
 * clears the paths and calls drawGraph, drawStrengthLinesAndIcons and drawLabels in that order.
 * Those helpers receive this view, and its public paints, bitmaps, paths and coordinate helpers
 * are shared with them.
 */
package no.renrolor.yr.chart.nativeview.precipitation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.View

import no.renrolor.yr.chart.R
import io.drawableToBitmap
import no.renrolor.yr.chart.nativeview.precipitation.data.PrecipitationChartData
import no.renrolor.yr.chart.nativeview.precipitation.data.PrecipitationChartData.ChartColor
import no.renrolor.yr.chart.nativeview.precipitation.draw.drawGraph
import no.renrolor.yr.chart.nativeview.precipitation.draw.drawLabels
import no.renrolor.yr.chart.nativeview.precipitation.draw.drawStrengthLinesAndIcons

class PrecipitationChartView(context: Context, attributeSet: AttributeSet? = null) :
    View(context, attributeSet) {

    val topPadding = 10f.dp
    val endPaddingIcons = 16f.dp
    val strokeSize = 1f.dp
    val iconSize = 10f.dp
    val textSizeLabel = 12f.dp

    /**
     * Each drop icon is rasterised once at construction, at iconSize pixels (10dp converted with
     * the current density).
     */
    val bitmapDropFull: Bitmap = context.drawableToBitmap(R.drawable.icon_drop_full, iconSize.toInt())
    val bitmapDropMedium: Bitmap = context.drawableToBitmap(R.drawable.icon_drop_medium, iconSize.toInt())
    val bitmapDropLight: Bitmap = context.drawableToBitmap(R.drawable.icon_drop_light, iconSize.toInt())
    /**
     * bindTo sets this to 18dp when labels are shown and to 0 otherwise, so the graph shrinks
     * upwards to leave room for the labels.
     */
    var bottomPaddingLabels = 0f

    private var linearGradient: LinearGradient? = null
    /**
     * A height of -1 never matches a real height, so the first getGradientShader call always
     * builds a shader.
     */
    private var linearGradientHeight = -1f

    var currentChartData: PrecipitationChartData? = null
    val precipitationPath = Path()
    private val precipitationPathDebug = Path()

    // Converts a dp value to pixels using the current display density
    val Float.dp: Float
        get() = context.resources.displayMetrics.density * this

    val paintLines: Paint = Paint().apply {
        color = Color.RED
        strokeWidth = strokeSize
    }

    val paintLabel: TextPaint = TextPaint().apply {
        color = Color.RED
        isAntiAlias = true
        textSize = textSizeLabel
    }

    val paintIcon: Paint = Paint().apply {
        strokeWidth = strokeSize
    }

    val paintDotedLines = Paint().apply {
        // This local shadows the class's strokeSize with the same 1dp value. The dash pattern is
        // 1dp on and 5dp off, so at density 2 that is 2px dashes with 10px gaps.
        val strokeSize = 1f.dp
        color = Color.RED
        strokeWidth = strokeSize
        pathEffect = DashPathEffect(floatArrayOf(strokeSize, 5f.dp), 0f)
    }

    var paintPrecipitation: Paint = Paint()

    val paintPrecipitationDebug = Paint().apply {
        color = Color.parseColor("#B019538E")
        strokeWidth = strokeSize
    }

    /**
     * This default matches the default argument of bindTo. Both are replaced on every bind.
     */
    private var chartColor = ChartColor(Color.RED, Color.GREEN, Color.MAGENTA, Color.BLUE)

    /**
     * The info colour goes to the labels and tints the icons. SRC_ATOP keeps each bitmap's alpha
     * shape and paints it in that colour. The lines colour goes to both the solid and the dotted
     * paint. Clearing the gradient makes the next getGradientShader call build it with the new
     * colours.
     */
    private fun setChartColor(value: ChartColor) {
        paintLines.color = value.lines
        paintDotedLines.color = value.lines
        paintLabel.color = value.info
        paintIcon.colorFilter = PorterDuffColorFilter(value.info, PorterDuff.Mode.SRC_ATOP)
        chartColor = value
        linearGradient = null
    }

    fun bindTo(
        chartData: PrecipitationChartData?,
        chartColor: ChartColor = ChartColor(Color.RED, Color.GREEN, Color.MAGENTA, Color.BLUE),
    ) {
        // For example, at density 3 with labels shown this gives 54px; a null chart never reserves
        // space.
        bottomPaddingLabels = when {
            chartData == null -> 0f
            chartData.showLabels -> 18f.dp
            else -> 0f
        }
        currentChartData = chartData
        // The colours are applied even when chartData is null.
        setChartColor(chartColor)
        log("points: ${currentChartData?.cubicPoints}")
        log("entries: ${currentChartData?.entries}")
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The view uses the measured size, so the drawing depends on the most recent layout pass.
        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()

        // Example: height 300px at density 2 gives 300 - 20 - 36 = 244 when labels are shown.
        // Width 1080 gives 1080 - 32 = 1048.
        val graphHeight = height - topPadding - bottomPaddingLabels
        val graphWidth = width - endPaddingIcons

        // Both paths are cleared on every frame, so nothing added to them during one draw carries
        // over to the next.
        precipitationPath.reset()
        precipitationPathDebug.reset()

        // Later draws paint over earlier ones, so the lines and icons sit on top of the graph and
        // the labels are drawn last.
        drawGraph(graphWidth, graphHeight, height, canvas)
        drawStrengthLinesAndIcons(canvas, graphWidth, graphHeight, currentChartData != null)
        drawLabels(graphWidth, canvas, graphHeight)
    }

    /**
     * Maps a 0..1 fraction to pixels, for example 0.5 of 1048px gives x = 524.
     */
    fun toXPixel(value: Float, width: Float) = value * width

    // Normalized values grow upwards, pixel coordinates grow downwards
    fun toYPixel(value: Float, height: Float, topPadding: Float) = topPadding + (1 - value) * height

    // The gradient is cached and only recreated when the height changes or a new bind sets the colours
    fun getGradientShader(y0: Float, height: Float): LinearGradient {
        // Setting the chart colour clears the cache, so a new bind with new y0 or colours rebuilds
        // the shader.
        if (linearGradient == null || height != linearGradientHeight) {
            // Storing the height means a later call with the same height reuses the cached object
            // instead of allocating a new one.
            linearGradientHeight = height
            // The gradient is vertical at fixed x. It starts with graphGradientEnd at y0 and
            // reaches graphGradientStart at y = height, and CLAMP holds the edge colours beyond
            // that range.
            linearGradient = LinearGradient(
                0f,
                y0,
                0f,
                height,
                chartColor.graphGradientEnd,
                chartColor.graphGradientStart,
                Shader.TileMode.CLAMP
            )
        }
        // This is never null here, because the branch above has just assigned it or the cache was
        // already set.
        return linearGradient!!
    }

    private fun log(msg: String) {
        Log.d("PRECIPITATION_CHART", msg)
    }
}

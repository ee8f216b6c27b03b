/*
 * Renders the stacked cloud layer chart as a custom view. A caller supplies the chart data and a
 * clip colour through bindTo. Each onDraw clears five reusable paths and hands the chart area size
 * and canvas to drawGraph. Four paints fill shapes with repeating grey pattern bitmaps, which are
 * built once at construction from drawables sized by screen density. Helper functions turn
 * fractions into pixel positions, with the y axis flipped so that a fraction of 0 lands at the
 * bottom.
 */
package no.renrolor.yr.chart.nativeview.cloud

import android.content.Context
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import no.renrolor.yr.chart.R
import no.renrolor.yr.chart.nativeview.cloud.data.CloudChartData
import no.renrolor.yr.chart.nativeview.cloud.draw.drawGraph
import io.drawableToBitmap

class CloudChartView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * Red is only the clip colour used until bindTo supplies a real one.
     */
    private var chartColor: CloudChartData.ChartColor = CloudChartData.ChartColor(backgroundClip = Color.RED)

    var currentChartData: CloudChartData? = null

    fun bindTo(chartData: CloudChartData?, chartColor: CloudChartData.ChartColor) {
        currentChartData = chartData
        setChartColor(chartColor)
    }

    /**
     * The colour is copied into paintClip here, so onDraw does not have to set it.
     */
    private fun setChartColor(value: CloudChartData.ChartColor) {
        paintClip.color = value.backgroundClip
        chartColor = value
    }

    //create crispy image pattern bitmap tiles
    private val bitmapTileHigh = context.drawableToBitmap(R.drawable.ic_pattern_grey_diagonal_light, getDp(12f).toInt())
    private val bitmapTileMiddle = context.drawableToBitmap(R.drawable.ic_pattern_grey_diagonal_medium, getDp(12f).toInt())
    /**
     * Tiles are sized in dp so the pattern looks alike on every density; the low layer uses a
     * larger 14 dp tile.
     */
    private val bitmapTileLow = context.drawableToBitmap(R.drawable.ic_pattern_grey_diagonal_dark, getDp(14f).toInt())
    private val bitmapTileFog = context.drawableToBitmap(R.drawable.ic_pattern_grey_horizontal, getDp(10f).toInt())

    /**
     * Width in pixels kept free on the right for labels; onDraw subtracts it from the graph width.
     */
    val endPaddingLabels = getDp(40f)

    /**
     * These paths are reset at the start of each onDraw, so no shape carries over from the
     * previous frame.
     */
    val highPath = Path()
    val middlePath = Path()
    val lowPath = Path()
    val fogPath = Path()
    val clipPath = Path()

    var paintClip: Paint = Paint()

    /**
     * REPEAT in both directions tiles the bitmap across any shape this paint fills.
     */
    val paintTilesHigh = Paint().apply {
        shader = BitmapShader(bitmapTileHigh, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
    }
    val paintTilesMiddle = Paint().apply {
        shader = BitmapShader(bitmapTileMiddle, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
    }
    val paintTilesLow = Paint().apply {
        shader = BitmapShader(bitmapTileLow, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
    }
    val paintTilesFog = Paint().apply {
        shader = BitmapShader(bitmapTileFog, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
    }

    /**
     * For example, 12 dp at density 2.0 gives 24 px.
     */
    fun getDp(dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }

    //############## DRAW CHART GRAPH ################
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val totalWidth: Float = measuredWidth.toFloat()
        val totalHeight: Float = measuredHeight.toFloat()
        // For example, a view 400 px wide at density 2.0 leaves 400 − 80 = 320 px for the graph.
        val widthGraph = totalWidth - endPaddingLabels
        val heightGraph = totalHeight

        highPath.reset()
        middlePath.reset()
        lowPath.reset()
        fogPath.reset()
        clipPath.reset()

        drawGraph(
                chartWidth = widthGraph,
                chartHeight = heightGraph,
                viewHeight = totalHeight,
                canvas = canvas
        )
    }

    fun toXPixel(fraction: Float, width: Float) = fraction * width
    /**
     * The JvmName is needed because this member extension and toXPixel(Float, Float) would
     * otherwise compile to the same JVM signature.
     */
    @JvmName("floatToXPixel") fun Float.toXPixel(width: Float) = toXPixel(this, width)
    /**
     * For example, fraction 0.75 with height 200 gives 50 px from the top.
     */
    fun toYPixel(fraction: Float, height: Float) = (1 - fraction) * height
    @JvmName("floatToYPixel") fun Float.toYPixel(height: Float) = toYPixel(this, height)
}

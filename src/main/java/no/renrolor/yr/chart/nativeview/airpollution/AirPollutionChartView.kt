/*
 * Draws an air-pollution chart from bound data, with optional labels along the bottom and dashed
 * guide lines. bindTo stores the data and colours and reserves label space. onDraw then passes the
 * measured sizes to drawGraph, drawLabels and drawLines from the draw package. getGradientShader
 * returns a BitmapShader over a one-pixel-wide column of four horizontal colour bands laid out
 * within the chart height. toXPixel and toYPixel map fractions from 0 to 1 into pixels, with y
 * inverted so that 1 is at the top.
 */
package no.renrolor.yr.chart.nativeview.airpollution

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.View

import no.renrolor.yr.chart.nativeview.airpollution.data.AirPollutionChartData
import no.renrolor.yr.chart.nativeview.airpollution.draw.drawGraph
import no.renrolor.yr.chart.nativeview.airpollution.draw.drawLabels
import no.renrolor.yr.chart.nativeview.airpollution.draw.drawLines

class AirPollutionChartView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var airPollutionChartData: AirPollutionChartData? = null
    var bottomPaddingLabels: Float = 0f
    val textSizeLabel = getDp(12f)
    val topPadding = getDp(2f)


    var airPollutionPaint: Paint = Paint().apply {
        strokeWidth = getDp(2.5f)
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    private var shader: BitmapShader? = null
    /**
     * The chart height the shader was last built for; it starts at -1.
     */
    private var shaderHeight: Float = -1f

    val airPollutionPath = Path()

    val paintLabel = TextPaint().apply {
        color = Color.RED
        isAntiAlias = true
        textSize = textSizeLabel
    }
    val paintDotedLines = Paint().apply {
        val strokeWidth = getDp(1f)
        color = Color.RED
        this.strokeWidth = strokeWidth
        pathEffect = DashPathEffect(floatArrayOf(strokeWidth, getDp(5f)), 0f)
    }
    private var color: AirPollutionChartData.ChartColor? = null
        set(value) {
            value?.let {
                paintLabel.color = it.info
                paintDotedLines.color = it.lines
            }
            field = value
        }

    fun getDp(dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }

    fun bindTo(uvData: AirPollutionChartData?, color: AirPollutionChartData.ChartColor) {
        airPollutionChartData = uvData
        this.color = color

        log("Air pollution entries: ${uvData?.entries}")
        log("Air pollution labels: ${uvData?.labels}")

        // Labels get 16 dp under the chart; without them the chart reaches the bottom edge.
        bottomPaddingLabels = if (uvData?.showLabels == true) getDp(16f) else 0f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()
        // For example, with density 2 and a 200 px view with labels, the chart height is 200 - 32
        // - 4 = 164 px.
        val chartHeight = height - bottomPaddingLabels - topPadding

        airPollutionPath.reset()

        val airPollutionChartData = this.airPollutionChartData
        val color = this.color
        // The fields are copied into locals so the null checks smart-cast. Without data or a
        // colour, only the guide lines are drawn.
        if (airPollutionChartData != null && color != null) {
            drawGraph(airPollutionChartData, width, chartHeight, height, color, canvas)
            // The third argument is the column width per entry, e.g. 600 px over 24 entries gives
            // 25 px.
            drawLabels(airPollutionChartData, width, width / airPollutionChartData.entries.size, canvas, height)
        }
        drawLines(chartHeight, canvas, width)
    }


    fun getGradientShader(
        chartHeight: Float,
        viewHeight: Float,
        chartColor: AirPollutionChartData.ChartColor
    ): BitmapShader {
        var shader = shader
        if (shader == null || chartHeight != shaderHeight) {
            shaderHeight = chartHeight
            // REPEAT copies the single column across every x, and CLAMP stretches the first and
            // last rows past the bitmap's height.
            shader = BitmapShader(
                generateColorBitmap(
                    viewHeight,
                    chartHeight,
                    chartColor
                ), Shader.TileMode.REPEAT, Shader.TileMode.CLAMP
            )
        }
        return shader
    }

    private fun generateColorBitmap(
        viewHeight: Float,
        chartHeight: Float,
        chartColor: AirPollutionChartData.ChartColor
    ): Bitmap {
        // The bitmap spans the whole view height. Rows below the chart area therefore take the low
        // colour.
        val intHeight = (viewHeight).toInt()
        val bitmap = Bitmap.createBitmap(
            1, intHeight , Bitmap.Config.ARGB_8888
        )
        // With topPadding 4 and chartHeight 164, step is 41, so severeY is 45, moderateY 86 and
        // lowY 127. Row 100 falls in the moderate band, and rows 0 to 45, including the top
        // padding, are extreme.
        val step = chartHeight / 4f
        val extremeY = topPadding + 0f
        val severeY = extremeY + step
        val moderateY = extremeY  + (2 * step)
        val lowY = extremeY  + (3 * step)
        for (i in 0 until intHeight) {
            val x = i.toFloat()
            val color = when {
                x > lowY -> chartColor.low
                x > moderateY -> chartColor.moderate
                x > severeY -> chartColor.severe
                else -> chartColor.extreme
            }
            bitmap.setPixel(0, i, color)
        }
        return bitmap
    }

    private fun log(msg: String) {
        Log.d("AIR_POLLUTION_CHART", msg)
    }


    fun toXPixel(value: Float, width: Float): Float = value * width
    /**
     * For example, value 0.25 with height 164 and topPadding 4 gives 4 + 0.75 × 164 = 127.
     */
    fun toYPixel(value: Float, height: Float, topPadding: Float): Float =
        topPadding + (1 - value) * height

}

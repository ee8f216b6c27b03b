/*
 * Custom View that draws a UV bar chart. bindTo stores the data and colour scheme and reserves
 * bottom space for labels. onDraw sizes the bars from the entry count and passes drawing to
 * drawBars and drawLabels. Nothing is drawn until both data and a colour have been bound.
 */
package no.renrolor.yr.chart.nativeview.uv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.View
import no.renrolor.yr.chart.nativeview.uv.data.UvChartData
import no.renrolor.yr.chart.nativeview.uv.data.UvChartData.ChartColor
import no.renrolor.yr.chart.nativeview.uv.draw.drawBars
import no.renrolor.yr.chart.nativeview.uv.draw.drawLabels

class UvChartView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Scales by screen density, so 12f.dp at density 2 gives 24 px.
     */
    val Float.dp: Float
        get() = context.resources.displayMetrics.density * this
    /**
     * Fraction of each bar slot left empty as a gap.
     */
    private val spacePercentage = 0.3f
    val strokeNoUV = 3.5f.dp
    val textSizeLabel = 12f.dp
    val paintLabel = TextPaint().apply {
        color = Color.RED
        isAntiAlias = true
        textSize = textSizeLabel
    }
    val paintBars = Paint().apply {
        color = Color.RED
        strokeWidth = 1f.dp
    }
    private var uvData: UvChartData? = null
    private var uvColor: ChartColor? = null
        set(value) {
            value?.let {

                paintLabel.color = it.info.color
            }
            field = value
        }

    fun bindTo(uvData: UvChartData?, color: ChartColor) {
        this.uvData = uvData
        this.uvColor = color
        log("Uv entries: ${uvData?.entries}")
        log("Uv labels: ${uvData?.labels}")
        bottomPaddingLabels = if (uvData?.showLabels == true) 16f.dp else 0f
    }

    var bottomPaddingLabels = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = measuredWidth.toFloat()
        // Bars get the height minus the label padding, while drawLabels receives the full measured
        // height.
        val height = measuredHeight.toFloat() - bottomPaddingLabels
        val data = uvData
        val uvColor = uvColor
        if (data != null && uvColor != null) {

            // For example, width 300 and 10 entries give a 30 px slot and a 21 px bar.
            val spaceBetweenBars = width / data.entries.size.toFloat()
            val barWidth = spaceBetweenBars - (spaceBetweenBars * spacePercentage)

            paintBars.strokeWidth = barWidth

            drawBars(data, width, barWidth, height, uvColor, canvas)
            drawLabels(data, width, canvas, barWidth, measuredHeight.toFloat())

        }

    }


    /**
     * Builds a vertical gradient where y = from takes color.to and y = to takes color.from. It is
     * clamped outside that range.
     */
    fun getGradientShader(from: Float, to: Float, color: ChartColor.Color.Linear): LinearGradient = LinearGradient(
            0f, from, 0f, to, color.to, color.from, Shader.TileMode.CLAMP
    )

    private fun log(msg: String) {
        Log.d("UV_CHART", msg)
    }
}

/*
 * Subclasses supply drawChart and onDataChanged. Callers fill data with clearSeries and addSeries,
 * tune Style and the two renderers, then call refresh. refresh lets the subclass react to the data
 * before invalidate schedules onDraw. Each onDraw recomputes the inner bounds from size and
 * padding, writes every entry's pixel position with setPosition, and only then calls drawChart. As
 * a result, subclasses always read positions that match the current frame. The renderers are inner
 * classes that read the view's chart top and bottom.
 */
package no.renrolor.yr.common.view.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import chartdata.ChartBarDataSet
import chartdata.ChartPoint
import no.renrolor.yr.R
import no.renrolor.yr.common.view.chart.options.ChartLabelOptions.LabelPlacement

/**
 * Base of the charts: lays the entries of every series out over the inner chart (evenly across the
 * width, values scaled between the chart top and bottom, the offsets kept free in pixels), draws
 * the axes, grid and labels that chartStyle asks for, then the subclass's chart and the entries' labels.
 */
abstract class ChartView : View {

    enum class Orientation { VERTICAL, HORIZONTAL }

    class Style(context: Context) {
        private val linePaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = Color.GRAY
            // Markers and axes use half the chart stroke width taken from resources.
            strokeWidth = context.resources.getDimension(R.dimen.chart_stroke_width) / 2
        }
        val textPaint = Paint().apply {
            isAntiAlias = true
            textSize = context.resources.getDimensionPixelSize(R.dimen.chart_font_size).toFloat()
        }
        var xGrid = true
        var yGrid = true
        var xAxis = true
        var yAxis = true
        /**
         * Any value other than NONE draws the min and max labels.
         */
        var yLabels = LabelPlacement.OUTSIDE

        fun setShowXGrid(show: Boolean) { xGrid = show }
        fun setShowYGrid(show: Boolean) { yGrid = show }
        fun setShowXAxis(show: Boolean) { xAxis = show }
        fun setShowYAxis(show: Boolean) { yAxis = show }
        fun setXLabelPlacement(placement: LabelPlacement) {}
        fun setYLabelPlacement(placement: LabelPlacement) { yLabels = placement }
        fun markerLinePaint() = linePaint
    }

    inner class YRenderer {
        var range: ClosedFloatingPointRange<Float>? = null
        /**
         * Both values are set only during onDraw, so they read 0 before the first draw.
         */
        fun axisTop() = chartTop.toFloat()
        fun axisBottom() = innerChartBottom
        /** Fixes the value range instead of the data's min/max (step: tick spacing, unused). */
        fun setRange(min: Float, max: Float, step: Float) { range = min..max }
    }

    /** When enabled with a range, ChartPoints are placed by their x within it instead of by index. */
    inner class XRenderer {
        /**
         * A range alone has no effect; both active and a range are needed for x placement.
         */
        var active = false
        var range: ClosedFloatingPointRange<Float>? = null
        fun setEnabled(enabled: Boolean) { active = enabled }
        fun setRange(min: Float, max: Float, step: Float) { range = min..max }
    }

    var orientation = Orientation.VERTICAL
    val chartStyle = Style(context)
    val yRenderer = YRenderer()
    val xRenderer = XRenderer()
    val data = mutableListOf<ChartBarDataSet>()
    /**
     * Recomputed at the start of every onDraw from the view size minus padding.
     */
    protected var innerChartRight = 0f
    protected var innerChartBottom = 0f
    private var chartTop = 0
    /**
     * The offsets are pixels kept free above the highest value and below the lowest.
     */
    private var maxOffset = 0f
    private var minOffset = 0f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun setMaxOffset(offset: Float) { maxOffset = offset }

    fun setMinOffset(offset: Float) { minOffset = offset }

    fun setChartTop(top: Int) { chartTop = top }

    /**
     * Open so a subclass can move the top. It runs on each draw after the inner right and bottom
     * are set.
     */
    open fun updateChartTop() { chartTop = paddingTop }

    fun clearSeries() = data.clear()

    fun addSeries(series: ChartBarDataSet) { data += series }

    fun refresh() {
        onDataChanged(data)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        innerChartRight = (width - paddingRight).toFloat()
        innerChartBottom = (height - paddingBottom).toFloat()
        updateChartTop()
        val values = data.flatMap { it.entries() }.map { it.value }
        // With no entries and no fixed range, drawing stops here, before the axes, grid or
        // drawChart.
        val min = yRenderer.range?.start ?: values.minOrNull() ?: return
        // When a range is fixed, the elvis operator means values.max() is never evaluated.
        val max = yRenderer.range?.endInclusive ?: values.max()
        val xRange = xRenderer.range?.takeIf { xRenderer.active }
        val top = chartTop + maxOffset
        val bottom = innerChartBottom - minOffset
        val left = paddingLeft.toFloat()
        for (set in data) {
            // For example, 5 entries over a 400 px inner width give a step of 100. A single entry
            // sits at the left edge, because the divisor is clamped to 1.
            val step = (innerChartRight - left) / maxOf(set.entries().size - 1, 1)
            // y example: with min 0, max 10, top 20 and bottom 220, a value of 5 maps to 220 - 0.5
            // * 200 = 120. If max equals min, every entry sits midway.
            set.entries().forEachIndexed { i, entry ->
                entry.setPosition(if (xRange != null && entry is ChartPoint) left + (entry.x - xRange.start) / (xRange.endInclusive - xRange.start) * (innerChartRight - left) else left + i * step, if (max > min) bottom - (entry.value - min) / (max - min) * (bottom - top) else (top + bottom) / 2)
            }
        }
        val paint = chartStyle.markerLinePaint()
        if (chartStyle.xAxis) canvas.drawLine(left, innerChartBottom, innerChartRight, innerChartBottom, paint)
        if (chartStyle.yAxis) canvas.drawLine(left, chartTop.toFloat(), left, innerChartBottom, paint)
        // Horizontal grid lines mark only where max and min fall.
        if (chartStyle.yGrid) for (y in listOf(top, bottom)) canvas.drawLine(left, y, innerChartRight, y, paint)
        // Vertical grid lines follow the x positions of the first series' entries.
        if (chartStyle.xGrid) data.firstOrNull()?.entries()?.forEach { canvas.drawLine(it.x(), chartTop.toFloat(), it.x(), innerChartBottom, paint) }
        if (chartStyle.yLabels != LabelPlacement.NONE) {
            canvas.drawText("%.1f".format(max), left, top, chartStyle.textPaint)
            canvas.drawText("%.1f".format(min), left, bottom, chartStyle.textPaint)
        }
        drawChart(canvas, data)
        // Each label sets its own colour on the shared paint, so the original colour is saved here
        // and restored after the loop.
        val textColor = chartStyle.textPaint.color
        for (entry in data.flatMap { it.entries() }) {
            // Entries with no marker or label are skipped, and a null offset draws the label at
            // the point itself.
            val label = entry.icon()?.label() ?: continue
            chartStyle.textPaint.color = label.color
            canvas.drawText(label.text, entry.x(), entry.y() + (entry.icon()?.offset() ?: 0f), chartStyle.textPaint)
        }
        chartStyle.textPaint.color = textColor
    }

    abstract fun drawChart(canvas: Canvas, plotChartData: List<ChartBarDataSet>)

    abstract fun onDataChanged(plotChartData: List<ChartBarDataSet>)
}

/*
 * Draws an aurora chart in a custom View and lets the user pick an interval by touch. bindTo
 * stores the data, colours, condition label and display flags and sets the paddings. onDraw
 * subtracts the label paddings from the measured size to get the graph area, then calls the draw
 * extensions in turn: graph, lines and strength labels, the optional selected marker, labels, and
 * finally the no-activity layer, so later layers paint over earlier ones. Down and move touches
 * map the x position onto the entries' relative x values to set selectedInterval, redraw and
 * report the index through the callback. toXPixel and toYPixel turn relative 0..1 values into
 * pixels.
 */
package no.renrolor.yr.chart.nativeview.aurora

import android.content.Context
import android.graphics.BitmapShader
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.os.Build
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import no.renrolor.yr.chart.R
import no.renrolor.yr.chart.nativeview.aurora.data.AuroraChartData
import no.renrolor.yr.chart.nativeview.aurora.data.AuroraChartData.ChartColor
import no.renrolor.yr.chart.nativeview.aurora.draw.drawGraph
import no.renrolor.yr.chart.nativeview.aurora.draw.drawLabels
import no.renrolor.yr.chart.nativeview.aurora.draw.drawNoActivity
import no.renrolor.yr.chart.nativeview.aurora.draw.drawLinesAndStrengthLabels
import no.renrolor.yr.chart.nativeview.aurora.draw.drawSelected
import io.drawableToBitmap
import timber.log.Timber

class AuroraChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /**
     * Space above the graph. bindTo resets it to 50 dp, or 30 dp when fullTopPadding is false.
     */
    var topPaddingChart = getDp(50f)
    /**
     * 18 dp when the bound data has showLabels set, otherwise 0. onDraw subtracts it from the
     * height.
     */
    var bottomPaddingLabels = 0f
    /**
     * Taken off the graph width in both onDraw and the touch mapping, so drawn positions and touch
     * positions use the same width.
     */
    val endPaddingLabels = getDp(40f)
    val linesOverShoot = getDp(0f)
    val strokeSize = getDp(0.5f)
    val textSizeAxisLabel = getDp(14f)
    private var linearGradientHeight = -1f
    val selectedWidth: Float = getDp(10f)
    /**
     * The pattern drawable is rendered as a bitmap sized by 14 dp and used as the repeating shader
     * of paintTileLines.
     */
    private val bitmapTileLines = context.drawableToBitmap(R.drawable.ic_pattern_grey_diagonal_light, getDp(14f).toInt())


    val auroraPath = Path()
    /**
     * BlendMode exists only from API 29, so older devices fall back to an SRC_ATOP xfermode.
     */
    val paintLines = Paint().apply {
        strokeWidth = 1.5f
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            blendMode = BlendMode.LUMINOSITY
        } else {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        }
    }
    val paintSelected = Paint()
    /**
     * SRC_ATOP draws this paint only where the canvas already has pixels.
     */
    val paintBackground = Paint().apply {
        alpha = 125
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        isAntiAlias = true
    }
    /**
     * Starts at 13 dp; bindTo switches to 10 dp when the data has showSmallLabels set.
     */
    val paintLabelInterval = TextPaint().apply {
        isAntiAlias = true
        textSize = getDp(13f)
    }
    val paintLabelAxis = TextPaint().apply {
        isAntiAlias = true
        textSize = textSizeAxisLabel
    }
    var paintGradient = Paint()
    var paintTileLines = Paint().apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            blendMode = BlendMode.LUMINOSITY
        } else {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        }
        alpha = 125
        shader = BitmapShader(bitmapTileLines, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
    }
    private var touchEnabled: Boolean = true
    private var onItemSelected: (Int) -> Unit = {}
    private var showSelected = true
    /**
     * Index of the chosen interval. Touch handling and selectInterval set it, and both invalidate
     * afterwards.
     */
    var selectedInterval: Int = 0
    private var showPaddingLabels = true
    private var chartColor: ChartColor = ChartColor(Color.RED, Color.GREEN, Color.MAGENTA, false, Color.BLUE, Color.CYAN, Color.CYAN)
    private var linearGradient: LinearGradient? = null
    private var showLines: Boolean = false
    var currentChartData: AuroraChartData? = null

    /**
     * Converts dp to pixels by screen density, e.g. density 2.75 turns 50 dp into 137.5 px.
     */
    fun getDp(dp: Float) = context.resources.displayMetrics.density * dp
    /**
     * The JvmName keeps this extension from clashing with getDp(Float), since both would otherwise
     * compile to the same JVM signature.
     */
    @JvmName("floatGetDp") fun Float.getDp() = getDp(this)

    /**
     * Vertical gradient from y0 down to height; CLAMP repeats the end colours outside that span.
     */
    fun getGradientShader(y0: Float, height: Float): LinearGradient {
        // The shader is cached and rebuilt only when none exists yet or the height differs. Setting
        // the chart colour clears the cache, so a new bind with new y0 or colours rebuilds it.
        if (linearGradient == null || height != linearGradientHeight) {
            linearGradientHeight = height
            linearGradient = LinearGradient(0f, y0, 0f, height, chartColor.graphGradientStart, chartColor.graphGradientEnd, Shader.TileMode.CLAMP)
        }
        return linearGradient!!
    }

    private var conditionLabel: AuroraChartData.ConditionLabel? = null

    /**
     * MULTIPLY darkens what lies under the selected marker and SCREEN lightens it. Clearing the
     * gradient makes the next getGradientShader call use the new colours.
     */
    private fun setChartColor(value: ChartColor) {
        paintSelected.color = value.selected
        paintBackground.color = value.backgroundTransparrent
        paintSelected.xfermode = if (value.selectedMultiplyBlend)
            PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
        else
            PorterDuffXfermode(PorterDuff.Mode.SCREEN)
        paintLines.color = value.lines
        paintLabelAxis.color = value.info
        paintLabelInterval.color = value.info
        chartColor = value
        linearGradient = null
    }

    /**
     * Only stores state and does not invalidate, so the values take effect on the next draw. With
     * null data the bottom padding is 0 and interval labels use 13 dp.
     */
    fun bindTo(
        chartData: AuroraChartData?,
        chartColor: ChartColor,
        conditionLabel: AuroraChartData.ConditionLabel,
        onItemSelected: (Int) -> Unit,
        touchEnabled: Boolean = true,
        showLines: Boolean = false,
        showPaddingLabels: Boolean = true,
        showSelected: Boolean = true,
        fullTopPadding: Boolean = true
    ) {

        this.topPaddingChart =  getDp(if (fullTopPadding) 50f else 30f)
        this.bottomPaddingLabels = if (chartData?.showLabels == true) getDp(18f) else 0f

        paintLabelInterval.textSize = getDp(if (chartData?.showSmallLabels == true) 10f else 13f)
        currentChartData = chartData
        this.onItemSelected = onItemSelected
        this.touchEnabled = touchEnabled
        this.showSelected = showSelected
        setChartColor(chartColor)
        this.conditionLabel = conditionLabel
        this.showLines = showLines
        this.showPaddingLabels = showPaddingLabels
        log("points: ${currentChartData?.cubicPoints}")
        log("entries: ${currentChartData?.entries}")
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()

        // Example: height 300 px with density 2.75 gives top 137.5 and bottom 49.5 px, leaving 113
        // px.
        val graphHeight = height - bottomPaddingLabels - topPaddingChart
        val graphWidth = width - (if (showPaddingLabels) endPaddingLabels else 0f)
        // Cleared each frame so the graph path is not appended to the previous frame's path.
        auroraPath.reset()

        drawGraph(graphWidth, graphHeight, height, canvas)
        drawLinesAndStrengthLabels(canvas, graphWidth, graphHeight, currentChartData != null, conditionLabel, currentChartData, showLines)

        if (showSelected) {
            drawSelected(graphWidth, canvas, graphHeight)
        }
        drawLabels(graphWidth, canvas, graphHeight)

        drawNoActivity(graphWidth, graphHeight, canvas)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Up and cancel events are not handled here and go to the default dispatch.
        if (touchEnabled && event != null && (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE)) {
            val graphWidth = measuredWidth - (if (showPaddingLabels) endPaddingLabels else 0f)

            // Last valid interval start: 5 entries give 3. Without data the result is 0.
            val maxIndex = (currentChartData?.entries?.size ?: 2) - 2
            log("maxIndex: $maxIndex")
            log("Size: ${currentChartData?.entries?.size}")
            // First entry to the right of the touch; -1 when the touch is past every entry
            val todo = (currentChartData?.entries ?: listOf()).indexOfFirst { entry ->
                log("Touch pixel: ${toXPixel(entry.x, graphWidth)} fraction: ${entry.x}, eventX: ${event.x}")
                event.x < toXPixel(entry.x, graphWidth)
            }
            val index = if (todo == 0) 0 else if (todo < 0) maxIndex else todo - 1
            selectedInterval = index
            invalidate()
            onItemSelected(selectedInterval)

            log("Touch event: ${event.x} index: $selectedInterval")
            // Consuming the event keeps later move events coming to this view.
            return true
        }

        return super.dispatchTouchEvent(event)
    }

    /**
     * Selects an interval from code. Unlike a touch, it does not call onItemSelected.
     */
    fun selectInterval(interval: Int) {
        selectedInterval = interval
        invalidate()
    }

    fun log(msg: String) = Timber.tag("AURORA_CHART").d(msg)

    /**
     * Linear with no left offset, so relative 0 is the view's left edge.
     */
    fun toXPixel(rel: Float, graphWidth: Float) = rel * (graphWidth)
    @JvmName("floatToXPixel") fun Float.toXPixel(graphWidth: Float) = toXPixel(this, graphWidth)
    /**
     * Flips the axis so relative 1 is at topPadding. Example: graphHeight 200 and topPadding 50
     * put 0.25 at 50 + 0.75 × 200 = 200 px.
     */
    fun toYPixel(rel: Float, graphHeight: Float, topPadding: Float) = topPadding + (1 - rel) * (graphHeight)
    @JvmName("floatToYPixel") fun Float.toYPixel(graphHeight: Float, topPadding: Float) = toYPixel(this, graphHeight, topPadding)
}

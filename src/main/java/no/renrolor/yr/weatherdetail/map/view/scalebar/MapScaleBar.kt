/*
 * Draws a map distance scale bar: a bracket-shaped stroke with a caption to its right, set on a
 * filled backdrop at the view's right edge. The host sends map state through updateScale and picks
 * the unit with useMetersOnly or useMilesOnly. Each of these calls, and every onMeasure, asks the
 * ScaleBarCalculator for a new ScaleBarLabel and invalidates the view. onMeasure also gives the
 * calculator the widest bar the view can hold. onDraw only renders the cached label and draws
 * nothing until a label exists.
 */
package no.renrolor.yr.weatherdetail.map.view.scalebar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import no.renrolor.yr.R

class MapScaleBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0) : View(context, attrs, defStyle) {

    /**
     * Caption and bar share the theme text colour; overlayPaint fills the area behind both with
     * the loading-overlay colour.
     */
    private val textPaint: Paint = Paint()
    private val strokePaint: Paint = Paint()
    private val overlayPaint: Paint = Paint()

    /**
     * Holds the calculator's latest result. It stays null until refreshScaleBar first runs, and
     * while it is null onDraw draws nothing.
     */
    private var scaleLabel: ScaleBarLabel? = null

    /**
     * Pixel height of a capital A at textSize, set by measureTextHeight. Both bar ticks start at
     * this y.
     */
    private var textHeight = 0f
    private var labelY = 0f
    private val barPath = Path()
    private var density: Float = 0f
    /**
     * Space kept free to the right of the bar for the right-aligned caption: 52 dp, which is 104
     * px at density 2.
     */
    private var rightInset: Float = 0f
    private var textSize: Float = 0f
    private var strokeWidth: Float = 0f
    /**
     * Default measured width when the width spec is not EXACTLY: 36 dp, which is 72 px at density
     * 2.
     */
    private val minBarWidth: Int

    private var unit: DistanceUnit = DistanceUnit.METERS_ONLY

    private val calculator: ScaleBarCalculator

    init {
        density = resources.displayMetrics.density
        rightInset = 52 * density
        textSize = resources.getDimensionPixelSize(R.dimen.text_size_12).toFloat()
        strokeWidth = 2 * density
        calculator = ScaleBarCalculator(density)
        minBarWidth = (36 * density).toInt()
        textPaint.isAntiAlias = true
        textPaint.color = ContextCompat.getColor(context, R.color.theme_text_2)
        textPaint.style = Paint.Style.FILL
        textPaint.textSize = textSize
        textPaint.textAlign = Paint.Align.RIGHT

        strokePaint.isAntiAlias = true
        strokePaint.color = ContextCompat.getColor(context, R.color.theme_text_2)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = strokeWidth

        overlayPaint.isAntiAlias = true
        overlayPaint.color = ContextCompat.getColor(context, R.color.theme_loading_overlay)
        overlayPaint.style = Paint.Style.FILL

        // Has to run after textPaint.textSize is set, because the measured bounds depend on it.
        measureTextHeight()
    }

    fun useMetersOnly() {
        unit = DistanceUnit.METERS_ONLY
        refreshScaleBar()
    }

    fun useMilesOnly() {
        unit = DistanceUnit.MILES_ONLY
        refreshScaleBar()
    }

    fun updateScale(zoom: Float, centerY: Double) {
        calculator.update(zoom, centerY)
        refreshScaleBar()
    }

    private fun refreshScaleBar() {
        // Passes false to createLabel for miles and true otherwise. The label carries both the bar
        // width in pixels and its text.
        scaleLabel = if (unit == DistanceUnit.MILES_ONLY) calculator.createLabel(false)
        else calculator.createLabel(true)
        // Puts the horizontal stroke a quarter of a text height below centre. For example, height
        // 40 and textHeight 12 give 23.
        labelY = height / 2f + textHeight * 0.25f
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth = measureDimension(minBarWidth, widthMeasureSpec)
        // Height defaults to the current laid-out height, which is 0 before the first layout, so
        // an UNSPECIFIED spec yields 0.
        val measuredHeight = measureDimension(height, heightMeasureSpec)
        // Widest bar that fits beside the inset and padding. For example, width 300, density 2 and
        // no padding give 300 − 104 = 196 px.
        val maxBarWidth = (measuredWidth - rightInset - paddingLeft - paddingRight)
        calculator.setMaxWidth(maxBarWidth.toInt())
        // Asks for a new label after the width limit changes, so the next draw uses the new limit.
        refreshScaleBar()
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    @SuppressLint("SwitchIntDef")
    private fun measureDimension(defaultSize: Int, measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        var result = defaultSize
        when (mode) {
            MeasureSpec.EXACTLY -> result = size
            MeasureSpec.AT_MOST -> result = Math.min(defaultSize, size)
        }
        return result
    }

    /**
     * Reads textPaint, so it must be run again if the paint's text size ever changes.
     */
    fun measureTextHeight() {
        val bounds = Rect()
        textPaint.getTextBounds("A", 0, 1, bounds)
        textHeight = bounds.height().toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        val label = scaleLabel
        if (label != null) {
            // The bar ends rightInset short of the padded right edge and grows leftward by the
            // label's barWidth.
            val right = width - rightInset - paddingRight
            val left = right - label.barWidth
            barPath.rewind()
            // Recomputed here because the height may have changed since refreshScaleBar last ran.
            labelY = height / 2f + textHeight * 0.25f
            // Traces a bracket: the right tick runs down from textHeight to labelY, the line
            // crosses to the left end, and the left tick runs back up.
            barPath.moveTo(right, textHeight)
            barPath.lineTo(right, labelY)
            barPath.lineTo(left, labelY)
            barPath.lineTo(left, textHeight)
            // The backdrop runs from the bar's left end, widened by paddingLeft, to the view's
            // right edge, so it covers both the bar and the caption.
            canvas.drawRect(left - paddingLeft, 0F, width.toFloat(), height.toFloat(), overlayPaint)
            // The caption is right-aligned at the padded right edge with its baseline half a text
            // height below centre, so it sits inside the inset.
            canvas.drawText(label.text, width.toFloat() - paddingRight, height / 2f + textHeight / 2f, textPaint)
            canvas.drawPath(barPath, strokePaint)
        }
    }

    private enum class DistanceUnit {
        METERS_ONLY,
        MILES_ONLY,
    }
}

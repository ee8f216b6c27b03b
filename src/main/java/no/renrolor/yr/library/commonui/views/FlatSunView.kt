/*
 * Draws a sun from three stacked bitmaps that turn as the sun moves across the screen. The bitmaps
 * are loaded once at construction. onMeasure makes the view a square sized from the largest
 * bitmap, and onLayout scales bitmap pixels to fit the view. updateSun sets opacity, size and
 * rotation from a horizontal position and schedules a redraw. onDraw turns the outer and inner
 * layers against each other about their centres and draws the core fixed on top.
 */
package no.renrolor.yr.library.commonui.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.locale.SettingsKeys
import app.chart.ChartMath

class FlatSunView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var coreBitmap: Bitmap? = null
    private var outerBitmap: Bitmap? = null
    private var innerBitmap: Bitmap? = null

    /**
     * Paint and matrix are reused on every draw; the matrix is reset before each layer.
     */
    private var paint: Paint? = null
    private var matrix: Matrix? = null

    private var rotation: Float = 0.0f
    private var baseRotation: Float = 0.0f
    /**
     * Scale factors from bitmap pixels to view pixels, set in onLayout and applied to the whole
     * canvas in onDraw.
     */
    private var scaleX = 1.0f
    private var scaleY = 1.0f
    private var sunScale = 1.0f

    init {
        coreBitmap = loadBitmap(context, SettingsKeys.sunCore)
        outerBitmap = loadBitmap(context, SettingsKeys.sunOuter)
        innerBitmap = loadBitmap(context, SettingsKeys.sunInner)
        matrix = Matrix()
        paint = Paint().apply {
            isFilterBitmap = true
        }
        // A random start offset in [0, 1), scaled by 16 in updateSun, so suns at the same x need
        // not show the same angle.
        baseRotation = Math.random().toFloat()
        rotation = baseRotation
    }

    /**
     * Throws if the resource is missing or is not a BitmapDrawable.
     */
    private fun loadBitmap(context: Context, id: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, id)
        return (drawable as BitmapDrawable).bitmap
    }

    /**
     * For example, AT_MOST 100 with desired size 150 gives 100; UNSPECIFIED gives 150.
     */
    private fun measureDimension(desiredSize: Int, measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        return when (mode) {
            MeasureSpec.EXACTLY -> size
            MeasureSpec.AT_MOST -> if (size < desiredSize) size else desiredSize
            else -> desiredSize
        }
    }

    private fun setSunState(sunRatio: Float, alpha: Float) {
        this.alpha = alpha
        // Maps sunRatio 0..1 to a scale of 0.2..1.0, e.g. 0.5 gives 0.6, so the sun never shrinks
        // below a fifth of its size.
        sunScale = 0.8f * sunRatio + 0.2f
    }

    private fun getGraphicsHeight(): Int {
        // A missing bitmap counts as 1, so the result is at least 1 and onLayout never divides by
        // zero.
        val baseHeight = Math.max(outerBitmap?.height ?: 1, innerBitmap?.height ?: 1)
        return Math.max(baseHeight, coreBitmap?.height ?: 1)
    }

    private fun getGraphicsWidth(): Int {
        val baseWidth = Math.max(outerBitmap?.width ?: 1, innerBitmap?.width ?: 1)
        return Math.max(baseWidth, coreBitmap?.width ?: 1)
    }

    fun updateSun(x: Int, sunRatio: Float, alpha: Float) {
        setSunState(sunRatio, alpha)
        visibility = View.VISIBLE

        if (width != 0) {
            // Rotation in degrees, e.g. x 300, width 600, baseRotation 0.25 gives (0.5 + 0.25) *
            // 16 = 12. Before the first layout the width is 0 and the old rotation stays.
            rotation = (x.toFloat() / width.toFloat() + baseRotation) * 16
        }

        postInvalidateOnAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.scale(scaleX, scaleY)
        outerBitmap?.let { bitmap ->
            matrix?.reset()
            // Scales about the bitmap centre so the layer shrinks in place rather than toward the
            // top-left corner.
            matrix?.setScale(sunScale, sunScale, bitmap.width / 2.0f, bitmap.height / 2.0f)
            // The outer layer turns at 0.87 of the rate and the inner layer turns in the opposite
            // direction, so the layers shift against each other as x changes.
            matrix?.preRotate(rotation * 0.87f, bitmap.width / 2.0f, bitmap.height / 2.0f)
            canvas.drawBitmap(bitmap, matrix, paint)
        }
        innerBitmap?.let { bitmap ->
            matrix?.reset()
            matrix?.setScale(sunScale, sunScale, bitmap.width / 2.0f, bitmap.height / 2.0f)
            matrix?.preRotate(-rotation, bitmap.width / 2.0f, bitmap.height / 2.0f)
            canvas.drawBitmap(bitmap, matrix, paint)
        }
        coreBitmap?.let {
            // Identity matrix: the core is drawn at the origin with no sunScale and no rotation,
            // above both ring layers.
            matrix?.reset()
            canvas.drawBitmap(it, matrix, paint)
        }
        canvas.restore()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // For example, a 200 px view over a 400 px graphic gives 0.5.
        scaleX = width.toFloat() / getGraphicsWidth()
        scaleY = height.toFloat() / getGraphicsHeight()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = getGraphicsWidth()
        val desiredHeight = getGraphicsHeight()
        val width = measureDimension(desiredWidth, widthMeasureSpec)
        val height = measureDimension(desiredHeight, heightMeasureSpec)
        // Both sides get the same value, so the view is always square.
        val size = ChartMath.squareSide(height, width)
        setMeasuredDimension(size, size)
    }
}

/*
 * Draws a sun as two beam bitmaps turning in opposite directions behind an unrotated centre
 * sphere, all inside a square view. bindTo sets the sun strength, which scales the beams and
 * sphere and sets the view alpha. It also turns a horizontal position into a rotation angle and
 * asks for a redraw. onMeasure sizes the square from the largest bitmap, and onLayout derives the
 * scale from bitmap pixels to view pixels. onDraw applies that scale, then draws each bitmap
 * through one shared matrix.
 */
package no.renrolor.yr.weatherdetail.visualization.view.sun

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import no.renrolor.yr.R
import no.renrolor.yr.common.util.viewutil.BitmapUtil
import no.renrolor.yr.library.commonui.utils.visualization.celestial.CelestialStateVData

class FlatSunView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val sunSphere = ContextCompat.getDrawable(context, R.drawable.sun_center)
    private val sunBeam1 = ContextCompat.getDrawable(context, R.drawable.sunbeams_1)
    private val sunBeam2 = ContextCompat.getDrawable(context, R.drawable.sunbeams_2)
    val bitmapPaint = Paint().apply {
        isFilterBitmap = true
    }

    private var pivotXOffset = 0f
    private var pivotYOffset = 0f
    /**
     * A per-instance random offset in [0,1) added to the position term, so two views bound at the
     * same x start at different angles.
     */
    private val baseRotation = Math.random().toFloat()
    private var rotationFactor: Float = baseRotation
    private var beamScale: Float = 1f
    private var sphereScale: Float = 1f
    private var canvasScalingX: Float = 1f
    private var canvasScalingY: Float = 1f
    /**
     * One matrix is reused for every bitmap, so it is reset before each draw step.
     */
    private val mat = Matrix()
    private var sphereBitmap: Bitmap? = BitmapUtil.getDrawableBitmap(resources, R.drawable.sun_center, scale = 1f)
    private var beam1Bitmap: Bitmap? = BitmapUtil.getDrawableBitmap(resources, R.drawable.sunbeams_1, scale = 1f)
    private var beam2Bitmap: Bitmap? = BitmapUtil.getDrawableBitmap(resources, R.drawable.sunbeams_2, scale = 1f)

    fun bindTo(x: Int, celestialVData: CelestialStateVData) {
        setSunStrength(celestialVData.sunRatio, celestialVData.sunAlpha)
        visibility = VISIBLE
        // Before layout the width is 0, so the rotation keeps its previous value and the division
        // is skipped; x=320, width=160 and base 0.25 give (2 + 0.25) * 16 = 36 degrees.
        if (width != 0) {
            rotationFactor = (x / width.toFloat() + baseRotation) * 16f
        }
        postInvalidateOnAnimation()
    }

    private fun setSunStrength(sunRatio: Float, sunAlpha: Float) {
        alpha = sunAlpha
        // sunRatio 0 gives beams 0.2 and sphere 1.3, sunRatio 1 gives 1.0 and 1.0, and 0.5 gives
        // 0.6 and 1.15, so a weak sun shows a larger sphere with short beams.
        beamScale = 0.2f + sunRatio * 0.8f
        sphereScale = 1.3f - sunRatio * 0.3f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val graphicsWidth = getGraphicsWidth()
        val graphicsHeight = getGraphicsHeight()
        val desiredWidth = measureDimension(graphicsWidth, widthMeasureSpec)
        val desiredHeight = measureDimension(graphicsHeight, heightMeasureSpec)

        // The view is always square, using the smaller of the two measured sides.
        val size = minOf(desiredWidth, desiredHeight)
        setMeasuredDimension(size, size)
    }

    /**
     * A missing bitmap counts as 1, so the sizes used as divisors in onLayout are never zero.
     */
    private fun getGraphicsWidth() =
        maxOf(beam1Bitmap?.width ?: 1, beam2Bitmap?.width ?: 1, sphereBitmap?.width ?: 1)

    private fun getGraphicsHeight() =
        maxOf(beam1Bitmap?.height ?: 1, beam2Bitmap?.height ?: 1, sphereBitmap?.height ?: 1)

    private fun measureDimension(desiredSize: Int, measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)

        return when (specMode) {
            MeasureSpec.EXACTLY -> specSize
            // AT_MOST lets the graphic shrink to the offered size but never grow past its own
            // size.
            MeasureSpec.AT_MOST -> if (specSize < desiredSize) specSize else desiredSize
            else -> desiredSize
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        pivotXOffset = width / 2f
        pivotYOffset = height / 2f
        // Maps bitmap pixels onto the view; a width of 100 with a largest bitmap of 200 gives 0.5.
        canvasScalingX = width.toFloat() / getGraphicsWidth()
        canvasScalingY = height.toFloat() / getGraphicsHeight()
    }

    override fun onDraw(canvas: Canvas) {
        with(canvas) {
            save()
            // Every bitmap is drawn from the origin in bitmap pixels, so this scale alone fits
            // them into the view.
            scale(canvasScalingX, canvasScalingY)
            beam1Bitmap?.let { bitmap ->
                mat.reset()
                mat.setScale(beamScale, beamScale, bitmap.width / 2f, bitmap.height / 2f)
                // The first beam set turns at 0.87 of the rate and the second turns the opposite
                // way at the full rate, so the two drift against each other.
                mat.postRotate(rotationFactor * 0.87f, bitmap.width / 2f, bitmap.height / 2f)
                canvas.drawBitmap(bitmap, mat, bitmapPaint)
            }
            beam2Bitmap?.let { bitmap ->
                mat.reset()
                mat.setScale(beamScale, beamScale, bitmap.width / 2f, bitmap.height / 2f)
                mat.postRotate(-rotationFactor, bitmap.width / 2f, bitmap.height / 2f)
                canvas.drawBitmap(bitmap, mat, bitmapPaint)
            }
            // Drawn last, so the sphere sits on top of both beam sets; it is scaled about its
            // centre but never rotated.
            sphereBitmap?.let { bitmap ->
                mat.reset()
                mat.setScale(sphereScale, sphereScale, bitmap.width / 2f, bitmap.height / 2f)
                canvas.drawBitmap(bitmap, mat, bitmapPaint)
            }
            // Undoes the canvas scale so it does not carry over to later drawing.
            restore()
        }
    }
}

/*
 * Draws the moon as the view's background drawable and then paints a phase-shaped shadow over it,
 * one pixel row at a time, in a colour derived from the sky. setMoonPhase converts a phase
 * fraction to an angle and invalidates the view; onDraw turns that angle back into a quadrant and
 * per-row shadow spans. The view starts GONE and only becomes visible through setCloudFraction.
 * The shadow colour must be set before drawing, since it defaults to 0.
 */
package no.renrolor.yr.weatherdetail.visualization.view.moon

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import kotlin.math.cos
import kotlin.math.sqrt
import no.renrolor.yr.R
import viewutil.DeviceInfo

class MoonView : View {
    private val paint = Paint()
    private var shadowColor = 0
    private var moonPhase = 0f
    private var rotate = false
    /**
     * Radius is half the big moon size, and all drawing coordinates are measured from it rather
     * than from the view's measured width or height.
     */
    private val moonSizeBig: Float = resources.getDimensionPixelSize(R.dimen.moon_size_big).toFloat()
    private var radius: Float = moonSizeBig / 2
    private val sunMarginTop = resources.getDimensionPixelSize(R.dimen.sun_margin_top)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        visibility = View.GONE
        background = ContextCompat.getDrawable(context, R.drawable.moon)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = shadowColor
        // Combined with setMoonPhase, this gives angle = 2π × phase: phase 0 gives 0, 0.5 gives π
        // and 1 gives 2π.
        var angle = Math.PI - moonPhase

        if (angle < 0) {
            angle += 2 * Math.PI
        }

        val cos = cos(angle)
        val r2 = (radius * radius).toDouble()
        // An angle between 0 and 2π gives a quadrant from 0 to 4. stub below 2 means the angle is
        // under π. Example: phase 0.25 gives angle π/2, quadrant 1 and stub 1.
        val quadrant = (angle * 2 / Math.PI).toInt()
        val stub = ((quadrant + 4) % 4)

        if (rotate) {
            canvas.rotate(180f, width / 2f, height / 2f)
        }
        // Draws the shadow one pixel row at a time, mirrored above and below the centre line
        for (y in 0..radius.toInt()) {
            val xf = sqrt(r2 - y * y)
            val x = (xf + 0.5f).toInt()
            val xStub = (cos * xf).toInt()
            // For the first half of the cycle the shadow starts at the circle's left edge for this
            // row; otherwise it starts at the terminator offset xStub.
            val startShadow = radius - if (stub < 2) x else xStub
            val endShadow = x + xStub + 1 + startShadow

            canvas.drawRect(startShadow, radius - y, endShadow, radius - y + 1, paint)
            val ys = radius + y
            val ysPlus = ys + 1
            // Skips the second rect only when both halves hit the same row, which is the centre
            // row where y is 0.
            if (ys != radius - y) {
                canvas.drawRect(startShadow, ys, endShadow, ysPlus, paint)
            }
        }
    }

    fun setCloudFraction(cloudFraction: Float) {
        visibility = View.VISIBLE
        // Example: a cloud fraction of 0.2 gives alpha 0.4, so more cloud means a fainter moon.
        alpha = 0.6f - cloudFraction
    }

    fun setMoonPhase(moonPhase: Float) {
        // Maps phase 0..1 onto π..−π: 0 gives π, 0.5 gives 0 and 1 gives −π.
        this.moonPhase = Math.PI.toFloat() - (moonPhase * 2) * Math.PI.toFloat()
        invalidate()
    }

    fun setMoonPosition(moonY: Float) {
        // Offsets the caller's position by the same top margin used for the sun.
        y = moonY + sunMarginTop
    }

    fun setMoonShadowColor(skyColor: Int) {
        this.shadowColor = DeviceInfo.adjustColor(skyColor, 0.85f)
    }

    fun setRotate(rotate: Boolean) {
        // Takes effect at the next draw, since no invalidate is called here.
        this.rotate = rotate
    }
}

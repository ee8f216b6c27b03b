/*
 * Draws an animated sun as a stack of image layers inside a frame that starts hidden. The
 * constructor adds two beam layers and then two center layers, so the beams are drawn beneath the
 * center. Each beam layer starts its own endless rotation and size pulse as soon as it is built.
 * Later calls to updatePosition move the whole frame vertically, set its transparency and make it
 * visible.
 */
package no.renrolor.yr.weatherdetail.visualization.view.sun

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import no.renrolor.yr.R
import no.renrolor.yr.library.commonui.utils.visualization.celestial.CelestialStateVData

class SunView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val sunCenterGlow: AppCompatImageView
    private val sunCenter: AppCompatImageView
    private val sunbeamsLayer1: AppCompatImageView
    private val sunbeamsLayer2: AppCompatImageView
    // Flipped after each beam layer so the layers rotate in opposite directions
    private var rotationSign = +1

    private var sunOffset: Int = 0

    /**
     * Runs after the property initializers above, so rotationSign is already +1 when the first
     * beam layer is built: layer 1 turns clockwise (0 to 360 degrees) and layer 2 counterclockwise
     * (0 to -360).
     */
    init {
        visibility = View.GONE
        sunbeamsLayer1 = createBeamView(R.drawable.sunbeams_1)
        sunbeamsLayer2 = createBeamView(R.drawable.sunbeams_2)
        sunCenter = createCenterView()
        sunCenterGlow = createCenterView()
        sunOffset = resources.getDimensionPixelSize(R.dimen.sun_margin_top)
    }

    private fun createCenterView(): AppCompatImageView {
        val sunCenterDrawable = ContextCompat.getDrawable(context, R.drawable.sun_center)
        val v = AppCompatImageView(context)
        v.setImageDrawable(sunCenterDrawable)
        val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.CENTER
        v.layoutParams = params
        addView(v)
        return v
    }

    private fun createBeamView(drawable: Int): AppCompatImageView {
        val beamDrawable = ContextCompat.getDrawable(context, drawable)
        val v = AppCompatImageView(context)
        val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.CENTER
        v.layoutParams = params
        v.setImageDrawable(beamDrawable)
        addView(v)
        // Math.random() is in [0, 1), so one turn takes from 50000 up to just under 60000 ms, and
        // the two layers usually turn at different speeds.
        ObjectAnimator.ofFloat(v, "rotation", 0f, 360f * rotationSign).apply {
            duration = 50000 + (10000 * Math.random()).toLong()
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
        rotationSign *= -1

        // Pulses the layer between 75% and full size; with REVERSE, one grow-and-shrink cycle
        // takes twice the drawn duration, about 8 to 10 seconds.
        ObjectAnimator.ofPropertyValuesHolder(v,
                PropertyValuesHolder.ofFloat("scaleY", 0.75f, 1f),
                PropertyValuesHolder.ofFloat("scaleX", 0.75f, 1f)
        ).apply {
            duration = 4000 + (1000 * Math.random()).toLong()
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
        return v
    }

    /**
     * Moves the frame to sunY plus the caller's offset and then shows it, so nothing is visible
     * until this is first called.
     */
    fun updatePosition(index: Int, celestialVData: CelestialStateVData, offset: Int) {
        y = celestialVData.sunY + offset
        applyAlpha(index, celestialVData.sunRatio, celestialVData.sunAlpha)
        visibility = View.VISIBLE
    }

    /**
     * The frame's alpha multiplies with each child's own alpha, so with alpha 0.5 the center is
     * drawn at 0.25 and the beams at 0.5 times beamAlpha.
     */
    private fun applyAlpha(index: Int, beamAlpha: Float, alpha: Float) {
        setAlpha(alpha)
        sunCenter.alpha = alpha
        sunbeamsLayer1.alpha = beamAlpha
        sunbeamsLayer2.alpha = beamAlpha
    }
}

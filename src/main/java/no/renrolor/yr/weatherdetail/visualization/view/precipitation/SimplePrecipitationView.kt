/*
 * Draws a fixed scatter of rain-drop and snow-flake bitmaps across the view. initPrecipitation
 * must run first. It loads the bitmaps and particle sizes, takes the maximum count of each type
 * from the screen-area definition, and allocates a rect array of that length. bindTo scales those
 * maxima into the current counts and shows or hides the view. onDraw then hands the first N slots
 * of each array to addPrecipitation, which places each slot randomly once and reuses that spot on
 * later draws. Before init, onDraw draws nothing because its null checks fail.
 */
package no.renrolor.yr.weatherdetail.visualization.view.precipitation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import java.util.Random
import no.renrolor.yr.R
import no.renrolor.yr.opengl.input.PrecipitationScreenAreaDefinition

class SimplePrecipitationView : View {


    private var rainBitmap: Bitmap? = null
    private var snowBitmap: Bitmap? = null
    /**
     * Top band, in pixels, where no particle may start. It is set to half the rain area's areaY
     * and is applied to both rain and snow.
     */
    private var marginTop = 0f

    private var rainSize = 0
    private var maxRainParticles = 0

    private var snowSize = 0
    private var maxSnowParticles = 0

    private val random: Random = Random()

    private var currentRainParticles = 0
    private var currentSnowParticles = 0

    private var particleRectRain: Array<Rect?>? = null
    private var particleRectSnow: Array<Rect?>? = null

    fun initPrecipitation(precipitationScreenAreaDefinition: PrecipitationScreenAreaDefinition) {
        rainBitmap = getBitmap(R.drawable.rain_drop_long)
        snowBitmap = getBitmap(R.drawable.snow_flake)

        rainSize = resources.getDimensionPixelSize(R.dimen.rain_sky_size)
        snowSize = resources.getDimensionPixelSize(R.dimen.snow_sky_size)

        // Each area's maximum is scaled by screen density and truncated to Int. It also fixes the
        // length of the matching rect array below.
        maxRainParticles = precipitationScreenAreaDefinition.rainParticleArea.getMaxParticles(context.resources.displayMetrics.density).toInt()
        maxSnowParticles = precipitationScreenAreaDefinition.snowParticleArea.getMaxParticles(context.resources.displayMetrics.density).toInt()

        particleRectRain = arrayOfNulls(maxRainParticles)
        particleRectSnow = arrayOfNulls(maxSnowParticles)

        visibility = VISIBLE

        alpha = 0.6f

        marginTop = precipitationScreenAreaDefinition.rainParticleArea.areaY * 0.5f
    }

    /**
     * Factors scale the maxima: with maxRainParticles 40 and rainFactor 0.25, 10 drops are drawn.
     * When both factors are zero or below, the view is hidden instead of redrawn.
     */
    fun bindTo(rainFactor: Float, snowFactor: Float) {
        currentRainParticles = (maxRainParticles * rainFactor).toInt()
        currentSnowParticles = (maxSnowParticles * snowFactor).toInt()

        if (rainFactor > 0 || snowFactor > 0) {
            visibility = VISIBLE
            invalidate()
        } else {
            visibility = GONE
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Copying the mutable fields into locals lets the null checks below smart-cast them.
        val rainBitmap = rainBitmap
        val snowBitmap = snowBitmap

        val particleRectRain = particleRectRain
        val particleRectSnow = particleRectSnow

        if (rainBitmap != null
            && snowBitmap != null
            && particleRectRain != null
            && particleRectSnow != null
        ) {
            addPrecipitation(currentRainParticles, rainSize, canvas, rainBitmap, marginTop, particleRectRain)
            addPrecipitation(currentSnowParticles, snowSize, canvas, snowBitmap, marginTop, particleRectSnow)
        }
    }


    private fun addPrecipitation(particles: Int, size: Int, canvas: Canvas, bitmap: Bitmap, marginTop: Float, particleRect: Array<Rect?>) {
        for (i in 0 until particles) {
            // Particle positions are randomised once and then reused on later draws
            var rect = particleRect[i]
            if (rect == null) {
                // Left falls in 0 until width. Top falls between marginTop and height, so
                // marginTop 100 and height 500 give 100 to 499. Every particle is a size-by-size
                // square, so the bitmap is scaled to fit it.
                val left = (random.nextFloat() * width).toInt()
                val top = marginTop.toInt() + (random.nextFloat() * (height - marginTop)).toInt()
                rect = Rect(left, top, left + size, top + size)
                particleRect[i] = rect
            }
            // A null source rect draws the whole bitmap scaled into the destination rect.
            canvas.drawBitmap(bitmap, null, rect, null)
        }
    }

    private fun getBitmap(id: Int): Bitmap {
        val bitmapResource = ContextCompat.getDrawable(context, id)
        // The cast throws ClassCastException if the resource is not a BitmapDrawable.
        val bitmapDrawable = bitmapResource as BitmapDrawable
        return bitmapDrawable.bitmap
    }
}

/*
 * Draws rain and snow bitmaps as scattered particles over the view, below a top margin. setup must
 * run first: it loads the bitmaps and sizes, takes the particle capacity from the
 * PrecipitationArea and creates the rect arrays; until then onDraw draws nothing. updateIntensity
 * then scales how many of each kind are drawn and toggles visibility, and onDraw passes each kind
 * to drawParticles. Each particle's position is chosen once and kept in its rect slot, so
 * particles stay put across redraws and only the count changes.
 */
package precipitation3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import java.util.Random
import no.renrolor.yr.R
import screenarea.PrecipitationArea

/**
 * A view that draws rain and snow particles at random positions below a top margin.
 */ class PrecipitationView(context: Context) : View(context) {
    /**
     * Upper bounds set by setup; updateIntensity scales them by a factor to get rainCount and
     * snowCount.
     */
    private var maxRainParticles = 0
    private var maxSnowParticles = 0
    private var rainCount = 0
    private var snowCount = 0

    private var topMargin = 0f

    private var rainBitmap: Bitmap? = null
    private var snowBitmap: Bitmap? = null

    private var rainSize = 0
    private var snowSize = 0

    private var rainRects: Array<Rect?>? = null
    private var snowRects: Array<Rect?>? = null

    private val random = Random()

    private fun drawParticles(particles: Int, particleSize: Int, canvas: Canvas, bitmap: Bitmap, marginTop: Float, particleRects: Array<Rect?>) {
        for (i in 0..<particles) {
            var rect = particleRects[i]
            // A null slot has no position yet: pick a random x across the width and a y between
            // marginTop and the bottom, then keep it so the particle does not jump on later draws.
            if (rect == null) {
                val x = (random.nextFloat() * width).toInt()
                val y = marginTop.toInt() + (random.nextFloat() * (height - marginTop)).toInt()
                rect = Rect(x, y, x + particleSize, y + particleSize)
                particleRects[i] = rect
            }
            canvas.drawBitmap(bitmap, null, rect, null)
        }
    }

    private fun loadBitmap(id: Int): Bitmap {
        val drawable: Drawable? = ContextCompat.getDrawable(context, id)
        return (drawable as BitmapDrawable).bitmap
    }

    fun updateIntensity(rainFactor: Float, snowFactor: Float) {
        // The product is truncated, e.g. 200 max particles with factor 0.33 gives 66.
        rainCount = (maxRainParticles * rainFactor).toInt()
        snowCount = (maxSnowParticles * snowFactor).toInt()

        if (rainFactor > 0f || snowFactor > 0f) {
            visibility = View.VISIBLE
            invalidate()
        } else {
            visibility = View.GONE
        }
    }

    fun setup(precipitationScreenAreaDefinition: PrecipitationArea) {
        rainBitmap = loadBitmap(R.drawable.rain_drop_long)
        snowBitmap = loadBitmap(R.drawable.snow_flake)

        rainSize = resources.getDimensionPixelSize(R.dimen.rain_sky_size)
        snowSize = resources.getDimensionPixelSize(R.dimen.snow_sky_size)


        maxRainParticles = precipitationScreenAreaDefinition.rainArea().toPixels(context.resources.displayMetrics.density).toInt()
        maxSnowParticles = precipitationScreenAreaDefinition.snowArea().toPixels(context.resources.displayMetrics.density).toInt()

        rainRects = arrayOfNulls(maxRainParticles)
        snowRects = arrayOfNulls(maxSnowParticles)

        visibility = View.VISIBLE
        alpha = 0.6f

        // Particles start at half the rain area's top, e.g. a top of 400 gives a margin of 200.
        topMargin = precipitationScreenAreaDefinition.rainArea().top * 0.5f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Copied to locals so the null checks below smart-cast them for the draw calls.
        val rainBitmap = rainBitmap
        val snowBitmap = snowBitmap
        val rainRects = rainRects
        val snowRects = snowRects

        if (rainBitmap == null || snowBitmap == null || rainRects == null || snowRects == null) {
            return
        }

        drawParticles(rainCount, rainSize, canvas, rainBitmap, topMargin, rainRects)
        drawParticles(snowCount, snowSize, canvas, snowBitmap, topMargin, snowRects)
    }
}

/*
 * Renders a random scatter of rain-drop and snowflake images into one bitmap sized from the item
 * data, and shows it in this image view. Binding cancels any render still running, then either
 * hides the view when both particle counts are zero or below, or clears the old image and starts a
 * new render. The render runs on the io scheduler, and the finished bitmap is set on the main
 * thread.
 */
package no.renrolor.yr.main.history.view.adapter.visualization

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import no.renrolor.yr.R
import no.renrolor.yr.feature.weatherwarnings.warnings.models.visualization.PrecipitationItemData
import timber.log.Timber
import java.util.Random

class PrecipitationItemView : AppCompatImageView {

    /**
     * Holds the render in flight so the next bind can dispose it and an older result never
     * replaces a newer one.
     */
    private var bitmapJob: Disposable? = null
    /**
     * One generator is kept for the view, so each render places its particles differently.
     */
    private var random: Random = Random()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun bindTo(precipitationItemData: PrecipitationItemData) {
        // Cancels the previous render before anything else, because a recycled view can be rebound
        // before its last bitmap is ready.
        bitmapJob?.dispose()

        if (precipitationItemData.rainParticles <= 0 && precipitationItemData.snowParticles <= 0) {
            visibility = GONE
            setImageBitmap(null)
        } else {
            visibility = VISIBLE
            // Clears the previous item's picture so it is not shown while the new bitmap is being
            // drawn.
            setImageBitmap(null)
            setPrecipitationBitmap(precipitationItemData)
        }
    }

    private fun setPrecipitationBitmap(precipitationItemData: PrecipitationItemData) {
        bitmapJob = Single.fromCallable {
            createPrecipitationBitmap(precipitationItemData)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setImageBitmap(it)
            }, {
                // A failure anywhere in the render only logs, and the view stays visible with no
                // image.
                Timber.d("Failed to load precipitation bitmap")
            })
    }

    /**
     * Rain is drawn first and snow second, so snowflakes overlap rain drops where they meet.
     */
    private fun createPrecipitationBitmap(precipitationItemData: PrecipitationItemData): Bitmap {
        val rainBitmap = getBitmap(R.drawable.rain_drop_long)
        val snowBitmap = getBitmap(R.drawable.snow_flake)

        // The output uses the rain bitmap's pixel config, and its size comes from the data, so a
        // zero width or height makes createBitmap throw, which reaches the error handler.
        val bitmap = Bitmap.createBitmap(precipitationItemData.width, precipitationItemData.height, rainBitmap.config)

        val rainSize = resources.getDimensionPixelSize(R.dimen.rain_list_size)
        val snowSize = resources.getDimensionPixelSize(R.dimen.snow_list_size)

        val canvas = Canvas(bitmap)

        addPrecipitation(precipitationItemData, precipitationItemData.rainParticles, rainSize, canvas, rainBitmap)
        addPrecipitation(precipitationItemData, precipitationItemData.snowParticles, snowSize, canvas, snowBitmap)

        return bitmap
    }

    /**
     * The size and bitmap parameters take either rain or snow values, depending on the caller.
     */
    private fun addPrecipitation(
        precipitationItemData: PrecipitationItemData,
        particles: Int,
        snowSize: Int,
        canvas: Canvas,
        snowBitmap: Bitmap
    ) {
        for (i in 0 until particles) {
            // Each particle's top-left corner is random inside the bitmap; for example, a width of
            // 100 and nextFloat 0.5 gives x = 50. A particle near the right or bottom edge is
            // clipped by the canvas.
            val randomX = (precipitationItemData.width * random.nextFloat()).toInt()
            val randomY = (precipitationItemData.height * random.nextFloat()).toInt()

            canvas.drawBitmap(
                snowBitmap,
                null,
                Rect(randomX, randomY, randomX + snowSize, randomY + snowSize),
                null
            )
        }
    }

    private fun getBitmap(id: Int): Bitmap {
        // Throws ClassCastException if the resource is not a BitmapDrawable, which fails the
        // render.
        return (ContextCompat.getDrawable(context, id) as BitmapDrawable).bitmap
    }
}

/*
 * Wraps Picasso to load remote images, either blocking into a Bitmap or asynchronously into an
 * ImageView. Construction installs a new Picasso as the process singleton, and both methods reach
 * it through Picasso.with. On failure, each path invalidates the cached entry for that URL.
 */
package no.renrolor.yr.library.commonui.utils

import android.app.Application
import android.graphics.Bitmap
import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import timber.log.Timber

class ImageLoader(val application: Application) {

    /**
     * Picasso lets its singleton be set only once, so create only one ImageLoader per process.
     */
    init {
        val picasso = Picasso.Builder(application).build()
        Picasso.setSingletonInstance(picasso)
    }

    /**
     * This call blocks, and Picasso rejects it on the main thread; it returns null on any failure.
     */
    fun get(imageUrl: String): Bitmap? {
        return try {
            Picasso.with(application).load(imageUrl).config(Bitmap.Config.ARGB_8888).get()
        } catch (e: Exception) {
            Timber.v(e, "image fail $imageUrl")
            Picasso.with(application).invalidate(imageUrl)
            null
        }
    }

    fun load(imageUrl: String, imageView: ImageView, success: (() -> Unit)? = null, error: ((Exception) -> Unit)? = null) {
        if (success == null && error == null) {
            Picasso.with(application).load(imageUrl).into(imageView)
        } else {
            Picasso.with(application).load(imageUrl).into(imageView, object : Callback {
                override fun onSuccess() {
                    success?.invoke()
                }

                override fun onError() {
                    val e = Exception("Failed to load image $imageUrl")
                    Timber.d(e, "Failed to load image")
                    Picasso.with(application).invalidate(imageUrl)
                    error?.invoke(e)
                }
            })
        }
    }
}

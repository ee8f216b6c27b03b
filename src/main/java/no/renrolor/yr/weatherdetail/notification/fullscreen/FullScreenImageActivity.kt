/*
 * Shows one image from a URL passed in the intent across the full screen, and closes when the
 * image, the close button or back is pressed. Both the image load callback and a fixed 400 ms
 * delay call loadImage, which applies the held drawable only after the delay has passed.
 */
package no.renrolor.yr.weatherdetail.notification.fullscreen

import android.graphics.drawable.Drawable
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import no.renrolor.yr.databinding.ActivityFullscreenImageBinding
import no.renrolor.yr.library.commonui.utils.ImageLoader

@AndroidEntryPoint
class FullScreenImageActivity : Hilt_FullScreenImageActivity() {

    companion object {
        const val IMAGE_URL_BUNDLE_ID = "IMAGE_URL_BUNDLE_ID"
    }

    private lateinit var binding: ActivityFullscreenImageBinding

    @Inject
    lateinit var imageLoaderUtil: ImageLoader

    var drawable: Drawable? = null
    private var transitionDone = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFullscreenImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.imageViewProductImage.setOnClickListener {
            finishActivityCompat()
        }
        intent.getStringExtra(IMAGE_URL_BUNDLE_ID)?.let {
            fadeInLargeImage(it)
        }
        binding.imageButtonClose.setOnClickListener {
            finishActivityCompat()
        }
    }


    /**
     * The delayed post marks the transition as done and calls loadImage again, so the apply runs
     * after whichever finishes last, the load or the delay.
     */
    private fun fadeInLargeImage(imageUrl: String) {
        imageLoaderUtil.load(imageUrl, binding.imageViewProductImage, { loadImage() }, {})
        binding.imageViewProductImage.postDelayed({
            transitionDone = true
            loadImage()
        }, 400)
    }

    private fun loadImage() {
        // Clearing drawable after it is applied makes later calls do nothing; the isFinishing
        // check skips the views of an activity that is closing.
        if (!isFinishing && transitionDone && drawable != null) {
            binding.imageViewProductImage.setImageDrawable(drawable)
            drawable = null
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        drawable = null
    }

    override fun onBackPressed() {
        finishActivityCompat()
    }
}

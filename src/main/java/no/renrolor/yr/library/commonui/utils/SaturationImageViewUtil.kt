/*
 * Applies a saturation colour filter to an ImageView, replacing any filter it already has.
 */
package no.renrolor.yr.library.commonui.utils

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView

object SaturationImageViewUtil {
    fun greyScale(imageView: ImageView) {
        // A value of 0.3 keeps some colour instead of a full grey, while 1.0 in color restores the
        // original colours.
        setImageViewSaturation(imageView, 0.3f)
    }

    fun color(imageView: ImageView) {
        setImageViewSaturation(imageView, 1.0f)
    }

    private fun setImageViewSaturation(imageView: ImageView, saturation: Float) {
        val colorMatrix = ColorMatrix()
        colorMatrix.setSaturation(saturation)
        imageView.colorFilter = ColorMatrixColorFilter(colorMatrix)
    }
}

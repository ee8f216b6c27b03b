package io

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas

/**
 * Function converts a drawable resource to a bitmap of a certain size
 *
 * @receiver Context used to load the drawable
 * @param drawRes Id of the drawable
 * @param size Desired size dimension (width or height)
 */
fun Context.drawableToBitmap(
    drawRes: Int,
    size: Int
): Bitmap {
    val icon = resources.getDrawable(drawRes, null)
    // size must be positive, because createBitmap throws otherwise.
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // The bounds fill the square bitmap, so the drawable is stretched to size by size whatever its
    // own aspect ratio.
    icon.setBounds(0,0,canvas.width,canvas.height)
    icon.draw(canvas)
    return bitmap
}

/**
 * Function scales a value from 0..1 to the chart's X range
 *
 * @receiver Value to be scaled
 * @param width Width of the chart
 */

internal fun Float.scaleX(width: Float): Float = this * width

/**
 * Function scales a value from 0..1 to the chart's Y range, top-down and shifted by the top padding
 *
 * @receiver Value to be scaled
 * @param height Height of the chart
 * @param topPadding Top padding of the chart
 */
internal fun Float.scaleY(height: Float, topPadding: Float): Float =
    topPadding + (1 - this) * height

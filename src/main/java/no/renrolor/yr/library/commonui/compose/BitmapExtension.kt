/*
 * Renders Android drawables into Compose images: a drawable is painted onto an ARGB_8888 bitmap at
 * its intrinsic size, optionally rescaled, then wrapped as an ImageBitmap, while a composable
 * resolves a drawable resource through the current context.
 */
package no.renrolor.yr.library.commonui.compose

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

import kotlin.math.roundToInt

/**
 * Uses the default scale of 1, so the result keeps the drawable's intrinsic pixel size.
 */
fun Drawable.asImageBitmap(): ImageBitmap = this.asBitmap().asImageBitmap()

fun Drawable.asBitmap(scaled: Float = 1F): Bitmap {
    // A drawable without an intrinsic size reports -1, and createBitmap then throws.
    val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // Bounds must cover the whole bitmap, or draw paints wherever the drawable's earlier bounds
    // put it.
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    // Filtered rescale: a 24x24 drawable with scaled 1.5 gives a 36x36 bitmap.
    return Bitmap.createScaledBitmap(
        bitmap,
        (bitmap.width * scaled).roundToInt(),
        (bitmap.height * scaled).roundToInt(),
        true
    )
}

@Composable
fun vectorAsImageBitmap(@DrawableRes drawableRes: Int): Drawable? {
    val context = LocalContext.current
    return ContextCompat.getDrawable(context, drawableRes)
}

/*
 * Renders a drawable into a bitmap at its intrinsic size, then resizes it by a factor; a
 * composable helper loads a drawable resource through the current context.
 */
package compose

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt

/**
 * The drawable needs a positive intrinsic width and height, since createBitmap rejects
 * non-positive sizes.
 */
fun Drawable.toScaledBitmap(scaled: Float): Bitmap {
    val bitmap =
            Bitmap.createBitmap(
                    intrinsicWidth,
                    intrinsicHeight,
                    Bitmap.Config.ARGB_8888,
            )
    val bmCanvas = Canvas(bitmap)
    // The drawable paints inside its bounds, so they are set to fill the whole canvas.
    setBounds(0, 0, bmCanvas.width, bmCanvas.height)
    draw(bmCanvas)

    // Sizes round to the nearest pixel with filtering on; for example, a 24×24 drawable at 1.5
    // gives 36×36.
    return Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width.toFloat() * scaled).roundToInt(),
            (bitmap.height.toFloat() * scaled).roundToInt(),
            true,
    )
}

@Composable
fun vectorAsDrawable(id: Int): Drawable? {
    return ContextCompat.getDrawable(LocalContext.current, id)
}

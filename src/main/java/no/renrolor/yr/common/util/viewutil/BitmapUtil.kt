/*
 * Renders drawable resources into ARGB_8888 bitmaps. getBitmapFromVectorDrawable draws any
 * drawable at its intrinsic size onto a new bitmap. getDrawableBitmap reuses a BitmapDrawable's
 * own bitmap when no tint is given; otherwise it draws the drawable, tints it, and then optionally
 * scales the result.
 */
package no.renrolor.yr.common.util.viewutil

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

@Deprecated(message = "Old architecture")
object BitmapUtil {

    fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap? {
        // Returns null when the resource resolves to no drawable.
        var drawable: Drawable? = ContextCompat.getDrawable(context, drawableId) ?: return null
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Below Lollipop the drawable is wrapped and mutated, so changes to it do not touch
            // state shared with other instances of the same resource.
            drawable = DrawableCompat.wrap(drawable!!).mutate()
        }

        // Bitmap.createBitmap throws when the intrinsic width or height is not positive, as with
        // drawables that report -1.
        val bitmap = Bitmap.createBitmap(drawable!!.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    fun getDrawableBitmap(res: Resources, drawableId: Int, scale: Float, color: Int? =null): Bitmap {
        var drawable = ResourcesCompat.getDrawable(res, drawableId, null)
        val outBitmap = if (drawable is BitmapDrawable && color == null) {
            drawable.bitmap
        } else {
            val bitmap = Bitmap.createBitmap(drawable!!.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            // SRC_ATOP paints the color only over pixels already drawn, so the icon keeps its
            // shape and transparency but takes the tint.
            color ?.let { canvas.drawColor(it, PorterDuff.Mode.SRC_ATOP) }
            bitmap
        }
        // A scale of 0 means no scaling. For example, a 24x24 bitmap with scale 1.5 becomes 36x36.
        return if (scale != 0f) {
            val width = Math.round(outBitmap.width * scale)
            val height = Math.round(outBitmap.height * scale)
            Bitmap.createScaledBitmap(outBitmap, width, height, true)
        } else {
            outBitmap
        }
    }
}

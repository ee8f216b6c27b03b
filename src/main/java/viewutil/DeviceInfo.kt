package viewutil

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.widget.TextView
import androidx.core.graphics.ColorUtils

/**
 * Display and colour helpers of the sky ("Now") views: screen sizes and bars in pixels, width classes,
 * text shadows and colour fades.
 */
object DeviceInfo {
    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun screenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    fun statusBarHeight(context: Context): Int = systemDimension(context, "status_bar_height")

    fun navigationBarHeight(context: Context): Int = systemDimension(context, "navigation_bar_height")

    /** Width in dp; with returnOnlyPortrait the shorter side, i.e. the width the screen has when held upright. */
    fun screenWidthDp(context: Context, returnOnlyPortrait: Boolean = false): Int {
        val configuration = context.resources.configuration
        return if (returnOnlyPortrait) minOf(configuration.screenWidthDp, configuration.screenHeightDp) else configuration.screenWidthDp
    }

    /** Compact width class: under 600 dp wide. */
    fun isCompactWidth(context: Context): Boolean = context.resources.configuration.screenWidthDp < 600

    fun isLargeLayout(context: Context): Boolean =
        context.resources.configuration.isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE)

    fun applyTextShadow(textView: TextView, color: Int) {
        textView.setShadowLayer(4f, 0f, 0f, color)
    }

    fun applyShadow(textView: TextView, color: Int) = applyTextShadow(textView, color)

    /** The colour with its alpha scaled by factor (0 transparent, 1 unchanged). */
    fun fadeColor(color: Int, factor: Float): Int =
        ColorUtils.setAlphaComponent(color, (Color.alpha(color) * factor).toInt().coerceIn(0, 255))

    /** The colour with red, green and blue scaled by factor (below 1 darker), alpha kept. */
    fun adjustColor(color: Int, factor: Float): Int = Color.argb(
        Color.alpha(color),
        (Color.red(color) * factor).toInt().coerceIn(0, 255),
        (Color.green(color) * factor).toInt().coerceIn(0, 255),
        (Color.blue(color) * factor).toInt().coerceIn(0, 255),
    )

    private fun systemDimension(context: Context, name: String): Int {
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}

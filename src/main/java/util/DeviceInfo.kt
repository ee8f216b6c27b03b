package util

import android.content.res.Resources
import android.graphics.RectF
import android.view.View

/** Pixel sizes and view positions the tooltip lays itself out by. */
object DeviceInfo {
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    /** The view's bounds in its window. */
    fun getViewRect(view: View): RectF {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return RectF(location[0].toFloat(), location[1].toFloat(), (location[0] + view.width).toFloat(), (location[1] + view.height).toFloat())
    }

    /** The view's bounds on the screen. */
    fun getViewRectOnScreen(view: View): RectF {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return RectF(location[0].toFloat(), location[1].toFloat(), (location[0] + view.width).toFloat(), (location[1] + view.height).toFloat())
    }
}

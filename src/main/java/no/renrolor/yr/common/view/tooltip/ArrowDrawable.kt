/*
 * Fills a triangle sized to the drawable's bounds in one paint color, with its tip pointing the
 * opposite way from the gravity it is given. The constructor maps that gravity to a direction
 * once. onBoundsChange rebuilds the path for each new size, and draw builds it lazily if no bounds
 * change has happened yet, then fills it.
 */
package no.renrolor.yr.common.view.tooltip

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity

/** Draws a triangular arrow pointing away from the given gravity. */
class ArrowDrawable(foregroundColor: Int, gravity: Int) : ColorDrawable() {
    private val gravity: Int
    private val paint: Paint
    private var path: Path? = null
    private var backgroundColor = 0

    /**
     * Flips each of the four sides to its opposite, so Gravity.BOTTOM gives TOP and the tip points
     * up. Any other value passes through unchanged, matches no branch in updatePath and leaves an
     * empty path.
     */
    private fun gravityToArrowDirection(gravity: Int): Int {
        return when (gravity) {
            Gravity.TOP -> Gravity.BOTTOM
            Gravity.BOTTOM -> Gravity.TOP
            Gravity.START -> Gravity.END
            Gravity.END -> Gravity.START
            else -> gravity
        }
    }

    @Synchronized
    private fun updatePath(bounds: Rect) {
        // Uses only the bounds' width and height, starting at 0,0, with the tip on the middle of
        // one edge. For TOP with 24 by 12 bounds the points are 0,12 then 12,0 then 24,12.
        path = Path()
        when (gravity) {
            Gravity.END -> {
                path?.moveTo(0f, 0f)
                // Half sizes use integer division, so an odd height of 13 puts the tip at y 6.
                path?.lineTo(bounds.width().toFloat(), (bounds.height() / 2).toFloat())
                path?.lineTo(0f, bounds.height().toFloat())
                path?.lineTo(0f, 0f)
            }
            Gravity.TOP -> {
                path?.moveTo(0f, bounds.height().toFloat())
                path?.lineTo((bounds.width() / 2).toFloat(), 0f)
                path?.lineTo(bounds.width().toFloat(), bounds.height().toFloat())
                path?.lineTo(0f, bounds.height().toFloat())
            }
            Gravity.START -> {
                path?.moveTo(bounds.width().toFloat(), bounds.height().toFloat())
                path?.lineTo(0f, (bounds.height() / 2).toFloat())
                path?.lineTo(bounds.width().toFloat(), 0f)
                path?.lineTo(bounds.width().toFloat(), bounds.height().toFloat())
            }
            Gravity.BOTTOM -> {
                path?.moveTo(0f, 0f)
                path?.lineTo((bounds.width() / 2).toFloat(), bounds.height().toFloat())
                path?.lineTo(bounds.width().toFloat(), 0f)
                path?.lineTo(0f, 0f)
            }
        }
        path?.close()
    }

    override fun draw(canvas: Canvas) {
        if (path == null) {
            updatePath(bounds)
        }
        path?.let { canvas.drawPath(it, paint) }
        canvas.drawColor(backgroundColor)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updatePath(bounds)
    }

    init {
        this.gravity = gravityToArrowDirection(gravity)
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = foregroundColor
        }
    }
}

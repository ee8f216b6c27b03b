/*
 * Zooms by scaling the whole view around its pivot, not the drawable inside it. Each touch event
 * goes to the scale detector first, and reaches the image view's own handling only when no pinch
 * is active.
 */
package no.renrolor.yr.weatherdetail.notification.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view of the full-screen image: pinch zooms the image (1x to 4x); a tap still reaches the click listener.
 */
class TouchImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Multiplies the current scale by this step's factor and clamps it. At 3.5x, a factor
            // of 1.2 gives 4.2, which is held at 4.
            val zoom = (scaleX * detector.scaleFactor).coerceIn(1f, 4f)
            scaleX = zoom
            scaleY = zoom
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        // During a pinch the event is consumed, so click handling in the base class only sees
        // touches outside a scale gesture.
        return scaleDetector.isInProgress || super.onTouchEvent(event)
    }
}

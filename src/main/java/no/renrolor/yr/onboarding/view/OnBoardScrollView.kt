package no.renrolor.yr.onboarding.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

/**
 * The onboarding's cloud backdrop: a horizontal scroll view that OnBoardingFragment moves with the pager
 * (scrollX, parallax); it takes no touches of its own, so the pager above it gets them.
 */
class OnBoardScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : HorizontalScrollView(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = false
}

/*
 * SwipeRefreshLayout that leaves horizontal drags uninterceptd and reports the top offset of its
 * child at index 0 to onSpinnerMove. It reports on touch moves and releases and on nested scroll
 * steps. When a nested scroll stops without a refresh running, it reports 0f instead.
 */
package no.renrolor.yr.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class CustomSwipeToRefresh(
    context: Context, attrs: AttributeSet?
) : SwipeRefreshLayout(context, attrs) {
    private var childView: View
    private var touchSlop = 0
    private var initialTouchX = 0f
    private var isDragging = false
    var onSpinnerMove : ((Float) -> Unit)? = null


    init {
        val viewConfig = ViewConfiguration.get(context)
        touchSlop = viewConfig.scaledTouchSlop
        // Read once during construction, so childView stays whatever view held index 0 at that
        // moment.
        childView = getChildAt(0)
    }

    private fun notifySpinnerMove() {
        // top is in parent pixels, so the callback receives the child's current vertical offset.
        val translationY = childView.top.toFloat()
        onSpinnerMove?.invoke(translationY)
    }


    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val startEvent = MotionEvent.obtain(event) // copy from input-event
                initialTouchX = startEvent.x
                isDragging = false
                // The copy is only used to read x and is released right away.
                startEvent.recycle()
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(event.x - initialTouchX)

                // isDragging stays true until the next ACTION_DOWN, so the rest of the gesture is
                // never intercepted. For example, with touchSlop 16, a move from x=100 to x=120
                // gives dx=20 and returns false.
                if (isDragging || dx > touchSlop) {
                    isDragging = true
                    return false // Ignore horizontal drag right from start
                }
            }
        }

        return super.onInterceptTouchEvent(event)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        // Reported before super consumes the scroll, so the value reflects the offset from before
        // this step.
        notifySpinnerMove()
        super.onNestedPreScroll(target, dx, dy, consumed)
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int
    ) {
        notifySpinnerMove()
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {

        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                notifySpinnerMove()
            }
            MotionEvent.ACTION_UP -> {
                notifySpinnerMove()
            }
        }
        return super.onTouchEvent(ev)
    }

    override fun onStopNestedScroll(target: View) {
        // Runs after super ends the nested scroll, so a refreshing layout reports its offset after
        // that step, and an idle one reports 0f.
        super.onStopNestedScroll(target)
        if (isRefreshing) {
            notifySpinnerMove()
        } else {
            onSpinnerMove?.invoke(0f)
        }
    }
}

/*
 * Splits its width into one focusable strip per interval so a screen reader can step through a
 * chart, and passes a strip's index to a listener when accessibility focus settles on it. bindTo
 * clears the old strips and waits for the next pre-draw, when the view's width is known, before
 * adding new ones. All strips share the view's single job. A new focus cancels the report still
 * pending from the previous one, and detaching the view cancels it too.
 */
package no.renrolor.yr.chart.nativeview

import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.view.doOnPreDraw

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.math.roundToInt

class TalkBackChartView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var job: Job? = null

    /**
     * Counts bindTo calls. A pre-draw callback queued by an earlier call sees a newer count and
     * adds no strips, so two quick binds never stack two rows.
     */
    private var bindGeneration = 0

    init {
        orientation = HORIZONTAL;
    }

    fun bindTo(intervalCount: Int, onFocusListener: (Int) -> Unit) {
        this.removeAllViews()
        val generation = ++bindGeneration
        doOnPreDraw {
            if (generation != bindGeneration) return@doOnPreDraw
            // The per-strip width is rounded, so 1000 px over 3 intervals gives 333 px each and
            // the row ends 1 px short. With intervalCount 0 the width is meaningless, but the loop
            // adds nothing.
            val width = ((it.width.toFloat() / intervalCount).roundToInt())
            for (i in 0 until intervalCount) {
                addView(
                    IntervalView(onFocusListener, index = i, context = context).apply {
                        layoutParams =
                            LayoutParams(
                                width,
                                LayoutParams.MATCH_PARENT
                            )
                        alpha = 0.2f
                        isFocusable = true
                        isFocusableInTouchMode = true
                    }
                )
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job?.cancel()
    }

    // Reports its index to the listener once accessibility focus has rested on it for a short while
    private inner class IntervalView(
        val onFocusListener: (Int) -> Unit,
        val index: Int,
        context: Context
    ) :
        FrameLayout(context) {
        override fun onPopulateAccessibilityEvent(event: AccessibilityEvent?) {
            super.onPopulateAccessibilityEvent(event)
            if (event?.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                // Cancelling first means only the last strip reached reports, so swiping quickly
                // across three strips reports just the third.
                job?.cancel()
                job = GlobalScope.launch(Dispatchers.Main) {
                    delay(600)
                    onFocusListener(index)
                }
            }
        }
    }

}

/*
 * Polls a view's scroll offset on a Handler every 250 ms after start and tells the listener once
 * the offset stops changing. Each check either ends polling or posts itself again. Stop cancels
 * the pending check and drops the listener.
 */
package scroll

import android.os.Handler
import android.view.View
import direction.ScrollDirection

class ScrollSettleWatcher(
    view: View,
    private var direction: ScrollDirection = ScrollDirection.HORIZONTAL
) {
    private var lastScrollY = 0
    /**
     * Guards start so that only one chain of checks is pending at a time.
     */
    private var running = false
    private val delayMillis: Long = 250L
    private var handler = Handler()
    private var checkRunnable = Runnable { checkScroll(view) }
    private var listener: ScrollListener? = null

    // Scrolling counts as finished once the offset is unchanged between two checks
    private fun checkScroll(view: View) {
        // VERTICAL reads scrollY and HORIZONTAL reads scrollX.
        var scrollY: Int = when (direction) {
            ScrollDirection.VERTICAL -> {
                view.scrollY
            }
            ScrollDirection.HORIZONTAL -> {
                view.scrollX
            }
        }
        // The stored offset starts at 0, so a view that is still at 0 on the first check is
        // reported finished after one delay.
        if (lastScrollY - scrollY == 0) {
            running = false
            listener?.onScrollFinished()
        } else {
            lastScrollY = scrollY
            scheduleCheck()
        }
    }

    private fun scheduleCheck() {
        running = true
        handler.postDelayed(checkRunnable, delayMillis);
    }

    fun start() {
        if (running.not()) {
            scheduleCheck()
        }
    }

    fun stop() {
        handler.removeCallbacks(checkRunnable)
        running = false
        listener = null
    }

    fun setListener(listener: ScrollListener?) {
        this.listener = listener
    }

}

/*
 * Detects the end of a scroll on a view by polling its scroll offset on a Handler. Polling runs on
 * a horizontal or vertical axis. The caller calls observe() while scrolling. The task then reposts
 * itself every 250 ms until two consecutive reads match, and then fires onScrollEnd. onDestroy
 * drops the listener and cancels any pending check.
 */
package no.renrolor.yr.common.view.scrollviews

import android.os.Handler
import android.view.View
import no.renrolor.yr.common.util.viewutil.Direction

class ScrollObserver(private val view: View, private var direction: Direction = Direction.HORIZONTAL) {

    var scrollListener: ScrollChangeListener? = null

    private var observing: Boolean = false
    private val observeDelay: Long = 250
    private val handler: Handler = Handler()

    private var currentScrollPosition: Int = 0

    // Scrolling is considered finished once the position stops changing between two checks
    private val observerTask: Runnable = Runnable {
        val scrollPosition = when (direction) {
            Direction.VERTICAL -> view.scrollY
            Direction.HORIZONTAL -> view.scrollX
        }

        // Example: a stored position of 0 and a read of 120 give a delta of −120, so the task
        // stores 120 and polls again. A second read of 120 gives a delta of 0 and ends
        // observation.
        val scrollDelta = currentScrollPosition - scrollPosition

        if (scrollDelta == 0) {
            observing = false
            scrollListener?.onScrollEnd()
        } else {
            currentScrollPosition = scrollPosition
            onObserve()
        }
    }

    fun onDestroy() {
        scrollListener = null
        handler.removeCallbacks(observerTask)
    }

    /**
     * The observing flag stops repeated calls during one scroll from queuing parallel polling
     * loops.
     */
    fun observe() {
        if (!observing) {
            onObserve()
        }
    }

    private fun onObserve() {
        observing = true
        handler.postDelayed(observerTask, observeDelay)
    }

}

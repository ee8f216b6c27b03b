/*
 * A ViewPager whose manual paging can be switched off and whose page changes from code animate
 * over a fixed duration. Touch and key input reach ViewPager only while canScroll is true, but
 * setCurrentItem still works when it is false. At construction a custom Scroller is injected by
 * reflection. It uses the 1000 ms duration while automaticScroll is set, and each scroll method
 * sets that flag and clears it 1000 ms later.
 */
package no.renrolor.yr.onboarding.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager
import timber.log.Timber

class ViewPagerAutomaticSmoothScroll(context: Context, attrs: AttributeSet) :
    ViewPager(context, attrs) {
    private var canScroll = true
    /**
     * Starts true, so any scroll before the first timed reset also uses the fixed duration.
     */
    private var automaticScroll = true
    private val automaticScrollDuration: Long = 1000
    fun setCanScroll(canScroll: Boolean) {
        this.canScroll = canScroll
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (canScroll) {
            super.onInterceptTouchEvent(ev)
        } else false
    }

    override fun executeKeyEvent(event: KeyEvent): Boolean {
        return if (canScroll) {
            super.executeKeyEvent(event)
        } else false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (canScroll) {
            super.onTouchEvent(ev)
        } else false
    }

    fun scrollToNextPage() {
        val nextPageNumber = currentItem + 1
        automaticScroll = true
        setCurrentItem(nextPageNumber, true)
        // Cleared after the animation's length so later user swipes get ViewPager's own duration.
        postDelayed({ automaticScroll = false }, automaticScrollDuration)
    }

    fun scrollToPreviousPage(): Boolean {
        val nextPageNumber = currentItem - 1
        // On the first page nothing moves and false is returned.
        if (nextPageNumber < 0) {
            return false
        }

        automaticScroll = true
        postDelayed({ automaticScroll = false }, automaticScrollDuration)
        setCurrentItem(nextPageNumber, true)
        return true
    }

    // Swaps ViewPager's private scroller so automatic page changes use a fixed duration
    private fun setMyScroller() {
        try {
            val viewPager = ViewPager::class.java
            // Looks up the private field by name; if it is missing or cannot be set, the exception
            // is logged and the default scroller stays.
            val scroller = viewPager.getDeclaredField("mScroller")
            scroller.isAccessible = true
            scroller[this] = MyScroller(context)
        } catch (e: Exception) {
            Timber.d(ViewPagerAutomaticSmoothScroll::class.java.name, "Failed to setMyScroller", e)
        }
    }

    inner class MyScroller(context: Context) : Scroller(context, DecelerateInterpolator()) {
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, if (automaticScroll) automaticScrollDuration.toInt() else duration)
        }
    }

    /**
     * Runs after the property initializers above, so automaticScroll and the duration already hold
     * values when the scroller is installed.
     */
    init {
        setMyScroller()
    }
}

package no.renrolor.yr.common.view.scrollviews

import android.content.Context
import android.util.AttributeSet
import scroll.ScrollListener
import scroll.ScrollSettleWatcher

/**
 * Horizontal scroll view of the sky visualisation: reports every scroll offset to its ScrollListener and,
 * through ScrollSettleWatcher, when scrolling has come to rest.
 */
class HorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : android.widget.HorizontalScrollView(context, attrs, defStyleAttr) {
    private val settleWatcher = ScrollSettleWatcher(this)
    private var scrollListener: ScrollListener? = null

    fun setScrollChangeListener(listener: ScrollListener?) {
        settleWatcher.stop()
        scrollListener = listener
        settleWatcher.setListener(listener)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollListener?.onScrolled(l)
        settleWatcher.start()
    }
}

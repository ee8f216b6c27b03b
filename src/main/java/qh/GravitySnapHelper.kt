/*
 * Makes snapping line a child up with a list edge instead of the centre: findSnapView picks the
 * attached child whose chosen edge is closest to the padded edge, and calculateDistanceToFinalSnap
 * scrolls that gap along the scroll axis. Any gravity other than Gravity.END acts as start.
 */
package qh

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps the child nearest to the list's start edge (Gravity.START) or end edge (Gravity.END) to
 * that edge when scrolling stops.
 */
class GravitySnapHelper(private val gravity: Int) : LinearSnapHelper() {

    private fun helper(layoutManager: RecyclerView.LayoutManager): OrientationHelper =
        if (layoutManager.canScrollHorizontally()) OrientationHelper.createHorizontalHelper(layoutManager)
        else OrientationHelper.createVerticalHelper(layoutManager)

    /**
     * For example, a child starting at 40 px with 16 px start padding gives 24, so it scrolls 24
     * px to align.
     */
    private fun distance(helper: OrientationHelper, view: View): Int =
        if (gravity == Gravity.END) helper.getDecoratedEnd(view) - helper.endAfterPadding
        else helper.getDecoratedStart(view) - helper.startAfterPadding

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val distance = distance(helper(layoutManager), targetView)
        return if (layoutManager.canScrollHorizontally()) intArrayOf(distance, 0) else intArrayOf(0, distance)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val helper = helper(layoutManager)
        return (0 until layoutManager.childCount).mapNotNull { layoutManager.getChildAt(it) }
            .minByOrNull { Math.abs(distance(helper, it)) }
    }
}

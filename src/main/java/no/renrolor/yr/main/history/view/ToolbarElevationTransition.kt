/*
 * Ties the toolbar's position and shadow to two scroll sources. A RecyclerView scroll listener
 * slides the toolbar up by the list's total scroll offset and removes its shadow. A
 * swipe-to-refresh spinner callback raises the toolbar's elevation in step with how far the
 * spinner has been pulled. resetToolbar clears the shadow again. Elevation is only touched on API
 * 21 and later, where View elevation exists.
 */
package no.renrolor.yr.main.history.view

import android.content.res.Resources
import android.os.Build
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import no.renrolor.yr.R
import no.renrolor.yr.common.view.CustomSwipeToRefresh
import kotlin.math.abs

object ToolbarElevationTransition {

    fun setToolbarTransitionWithRecyclerView(toolbar: Toolbar, recyclerViewHistory: RecyclerView) {
        recyclerViewHistory.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The accumulated offset is used instead of dy, so the toolbar's position is
                // recomputed from the list's real position on every event rather than summed from
                // deltas that could drift.
                val scrollOffset = recyclerView.computeVerticalScrollOffset().toFloat()
                toolbar.translationY = -scrollOffset // simulate toolbar being collapsed

                if (Build.VERSION.SDK_INT >= 21) {
                    toolbar.elevation = 0f // drop its shadow
                }
            }
        })
    }

    fun setToolbarTransitionWithSwipeToRefresh(resources: Resources, toolbar: Toolbar, swipeToRefresh: CustomSwipeToRefresh) {
        if (Build.VERSION.SDK_INT >= 21) {
            val toolbarElevationSize = resources.getDimensionPixelSize(R.dimen.toolbar_height)
            val toolbarElevationCap = resources.getDimensionPixelSize(R.dimen.elevation_toolbar).toFloat()

            swipeToRefresh.onSpinnerMove = { translationY ->
                val progressViewOffset = abs(swipeToRefresh.progressViewStartOffset)
                if (translationY > -progressViewOffset) {
                    // translationY1 is the spinner's distance below its start offset. With a start
                    // offset of -100, a toolbar height of 56 and a cap of 4, a translationY of -72
                    // gives 28, so elevation is 28 / 56 * 4 = 2; a translationY of 0 gives 100,
                    // which reaches the cap.
                    val translationY1 = translationY + progressViewOffset
                    if (translationY1 < toolbarElevationSize) {
                        // scale elevation linearly with the spinner offset
                        toolbar.elevation = (translationY1.toFloat() / (toolbarElevationSize)) * toolbarElevationCap
                    } else {
                        // elevation cap have been reached
                        toolbar.elevation = toolbarElevationCap
                    }
                } else {
                    // reset elevation to none
                    toolbar.elevation = 0f
                }
            }
        }
    }

    fun resetToolbar(toolbar: Toolbar) {
        if (Build.VERSION.SDK_INT >= 21) {
            toolbar.elevation = 0f
        }
    }
}

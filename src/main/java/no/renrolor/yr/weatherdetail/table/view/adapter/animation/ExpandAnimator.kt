/*
 * Converts row counts into pixel heights by multiplying by one fixed row height read from
 * resources, then writes each height into the view's layout params. The height is set either at
 * once or frame by frame through a ValueAnimator.
 */
package no.renrolor.yr.weatherdetail.table.view.adapter.animation

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import no.renrolor.yr.R

/**
 * Sizes a day's list to a number of rows of forecast_item_height, at once or animated.
 */
class ExpandAnimator(context: Context) {
    private val rowHeight = context.resources.getDimensionPixelSize(R.dimen.forecast_item_height)
    private val duration = context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

    /**
     * With a row height of 48 px and 3 items the view becomes 144 px tall; 0 items gives height 0.
     */
    fun setExpandedHeight(view: View, itemCount: Int) = setHeight(view, itemCount * rowHeight)

    fun setCollapsedHeight(view: View, itemCount: Int) = setHeight(view, itemCount * rowHeight)

    fun expand(view: View, fromItemCount: Int, toItemCount: Int) = animate(view, fromItemCount * rowHeight, toItemCount * rowHeight)

    /**
     * Starts from the view's current height, not from a row count, so a collapse begun during an
     * expansion continues from wherever the view is.
     */
    fun collapse(view: View, toItemCount: Int) = animate(view, view.height, toItemCount * rowHeight)

    private fun animate(view: View, from: Int, to: Int) {
        ValueAnimator.ofInt(from, to).apply {
            duration = this@ExpandAnimator.duration
            addUpdateListener { setHeight(view, it.animatedValue as Int) }
            start()
        }
    }

    private fun setHeight(view: View, height: Int) {
        // Assigning layoutParams back, rather than only mutating them, makes the view request a
        // new layout so the new height takes effect.
        view.layoutParams = view.layoutParams.apply { this.height = height }
    }
}

/*
 * Provides a two-line row with a title, a subtitle and a value slot, inflated from its own layout.
 * On attach it forces its height to a fixed dimension, and setCustomValueView swaps the value
 * slot's content.
 */
package no.renrolor.yr.weatherdetail.observation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import no.renrolor.yr.AppIds.ViewIds
import no.renrolor.yr.R

internal class ObservationLineItemView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    /**
     * Each getter calls findViewById on every access and caches nothing.
     */
    val titleView: TextView get() = findViewById(ViewIds.titleView)
    val subTitleView: TextView get() = findViewById(ViewIds.subtitleView)
    val valueView: TextView get() = findViewById(ViewIds.valueView)

    init {
        inflate(context, R.layout.line_item_view_observation, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val lp = layoutParams
        // This runs on attach, after the parent has set layoutParams, and replaces the height the
        // parent chose. Assigning layoutParams again makes the change take effect.
        lp.height = resources.getDimensionPixelSize(R.dimen.list_item_height_two_line_dense)
        layoutParams = lp
    }

    fun setCustomValueView(view: View) {
        val container = findViewById<FrameLayout>(ViewIds.valueContainerView)
        // After this call the container holds only the given view. addView throws if that view
        // already has a parent.
        container.removeAllViews()
        container.addView(view)
    }

}

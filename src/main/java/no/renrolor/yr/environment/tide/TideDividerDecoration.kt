/*
 * Draws a full-width divider under tide rows and under the column-headers row of the tide list,
 * skipping date headers. It finds these rows by asking the adapter for each visible child's view
 * type.
 */
package no.renrolor.yr.environment.tide

import android.content.Context
import android.graphics.Canvas
import androidx.core.view.children
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

class TideDividerDecoration(
    context: Context,
    orientation: Int
) : DividerItemDecoration(context, orientation) {

    override fun onDraw(c: Canvas, recycler: RecyclerView, state: RecyclerView.State) {
        val dividerLeft: Int
        val dividerRight: Int

        dividerLeft = 0
        dividerRight = recycler.right

        val dividerDrawable = drawable

        recycler.children.forEach {
            val childAdapterPosition = recycler.getChildAdapterPosition(it)
            val type = recycler.adapter?.getItemViewType(childAdapterPosition)
            // Divider below tide rows (2) and the column headers row (3)
            val shouldAddDivider = type != null && type == 2 ||
                    type != null && type == 3
            if (shouldAddDivider) {
                val child = it
                val params = child.layoutParams as RecyclerView.LayoutParams
                val dividerTop =
                    child.bottom + params.bottomMargin
                // The divider starts below the child's bottom margin and is as tall as the
                // drawable; for example, bottom 200, margin 8 and height 1 give bounds 208 to 209.
                // The drawable comes from the inherited DividerItemDecoration and is resolved from
                // the context's theme.
                val dividerBottom = dividerTop + dividerDrawable!!.intrinsicHeight
                dividerDrawable.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
                dividerDrawable.draw(c)
            }
        }
    }

}

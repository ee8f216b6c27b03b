/*
 * Adds the same spacing around each RecyclerView item. Both dimension resources are read on every
 * offset request and truncated to whole pixels, then used for both horizontal sides and both
 * vertical sides.
 */
package no.renrolor.yr.environment.pollen

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class PollenItemPaddingDecor(val verticalPaddingResourceId: Int, val horizontalPaddingResourceId: Int) :
        RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        var vPadding = 0
        var hPadding = 0
        val context = parent.context
        // An id of zero skips the lookup and leaves that axis at 0.
        if (verticalPaddingResourceId != 0) {
            vPadding = context.resources.getDimension(verticalPaddingResourceId).toInt()
        }
        if (horizontalPaddingResourceId != 0) {
            hPadding = context.resources.getDimension(horizontalPaddingResourceId).toInt()
        }
        outRect.set(hPadding, vPadding, hPadding, vPadding)
    }
}

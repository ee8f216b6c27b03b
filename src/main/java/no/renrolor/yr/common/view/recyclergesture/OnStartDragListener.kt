/*
 * Callback for asking that a drag start on the given view holder.
 */
package no.renrolor.yr.common.view.recyclergesture

import androidx.recyclerview.widget.RecyclerView

interface OnStartDragListener {

    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)

}

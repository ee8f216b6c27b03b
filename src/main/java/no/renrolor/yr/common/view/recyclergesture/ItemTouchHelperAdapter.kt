/*
 * Callbacks a RecyclerView adapter implements for drag-reorder and swipe-dismiss gestures.
 */
package no.renrolor.yr.common.view.recyclergesture

interface ItemTouchHelperAdapter {

    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean
    fun onItemDismiss(position: Int)
    fun shouldMove(adapterPosition: Int): Boolean
    fun haveGesture(adapterPosition: Int): Boolean

}

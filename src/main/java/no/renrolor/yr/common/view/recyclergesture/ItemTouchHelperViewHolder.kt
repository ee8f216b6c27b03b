/*
 * Hooks telling a view holder that a gesture has selected or released it.
 */
package no.renrolor.yr.common.view.recyclergesture

interface ItemTouchHelperViewHolder {

    fun onItemSelected()
    fun onItemClear()

}

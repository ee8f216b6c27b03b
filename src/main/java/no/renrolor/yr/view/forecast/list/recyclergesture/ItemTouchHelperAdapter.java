/*
 * Callback contract for moving an item between two positions and for dismissing one.
 */
package no.renrolor.yr.view.forecast.list.recyclergesture;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}

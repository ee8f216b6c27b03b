package no.renrolor.mobile.commons.view.aspectratioview.interfaces;

import no.renrolor.mobile.commons.view.aspectratioview.AspectRatioViewAdapter;

/**
 * UpdateBaseAdapterInterface can be used to perform some operation to update an view. For instance if you using a VideoView it makes sense to resume it when
 * the view is not in use.
 *
 */
public interface UpdateBaseAdapterInterface {

    /**
     * Called on a holder that is still bound to viewHolderIndex, in place of a full
     * bindViewHolder.
     */
    void updateView(AspectRatioViewAdapter.ViewHolder viewHolder, int viewHolderIndex);
}

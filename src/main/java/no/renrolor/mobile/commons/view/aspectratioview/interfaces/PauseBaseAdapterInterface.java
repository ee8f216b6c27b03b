package no.renrolor.mobile.commons.view.aspectratioview.interfaces;

import android.view.View;

/**
 * PauseBaseAdapterInterface can be used to perform some operation to pause an view.
 * For instance if you using a VideoView it makes sense to pause it when the view is not in use.
 */
public interface PauseBaseAdapterInterface {

    /**
     * viewHolderIndex is the adapter position the drawn view is bound to.
     */
    void pauseView(View view, int viewHolderIndex);
}

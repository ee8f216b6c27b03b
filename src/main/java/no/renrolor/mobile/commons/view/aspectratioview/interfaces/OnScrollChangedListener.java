package no.renrolor.mobile.commons.view.aspectratioview.interfaces;

/**
 * OnScrollChangedListener to get the scroll position of a OrientatedScrollView.
 */
public interface OnScrollChangedListener {

    /**
     * fullScrollRange is the total range that currentScrollPosition can move through.
     */
    void scrollChanged(int currentScrollPosition, int fullScrollRange);
}

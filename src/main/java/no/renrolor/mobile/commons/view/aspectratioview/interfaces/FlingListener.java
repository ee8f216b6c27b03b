package no.renrolor.mobile.commons.view.aspectratioview.interfaces;

/**
 * Listener interface to get notice when the fling motion starts and when it ends.
 */
public interface FlingListener {
    void flingStarted();

    /**
     * Counterpart of flingStarted, called once the fling motion has stopped.
     */
    void flingEnded();

}

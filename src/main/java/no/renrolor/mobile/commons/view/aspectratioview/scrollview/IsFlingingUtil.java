/*
 * Turns a per-step scroll speed into fling state. Below 30 the listener hears that the fling
 * ended, but only if ImageLoaderUtil.FLINGING is set; below 2 a garbage collection is requested.
 */
package no.renrolor.mobile.commons.view.aspectratioview.scrollview;

import no.renrolor.mobile.commons.util.ImageLoaderUtil;
import no.renrolor.mobile.commons.view.aspectratioview.interfaces.FlingListener;

public class IsFlingingUtil {

    /**
     * Pixel distance from the bottom edge that PortraitScroll treats as the end of scrolling.
     */
    public static final int END_OF_SCROLL_INTERVAL = 5;

    public static void checkFling(FlingListener flingListener, int scrollXSpeed) {
        if (flingListener == null) {
            return;
        }

        if (scrollXSpeed < 30) {
            if (ImageLoaderUtil.FLINGING) {
                flingListener.flingEnded();
            }
        }

        if (scrollXSpeed < 2) {
            System.gc();
        }
    }

    public static void flingStarted(FlingListener flingListener) {
        if (flingListener != null) {
            flingListener.flingStarted();
        }
    }
}

/*
 * Contract for a scroll container that works along one axis. Callers can read and set its scroll
 * position and range, show or hide its scrollbar, add its content view and search it for free grid
 * space.
 */
package no.renrolor.mobile.commons.view.aspectratioview.interfaces;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * Interface for creating a HorisontalScrollview or VerticalScrollview
 */
public interface OrientatedScrollView {
    void setFlingListener(FlingListener flingListener);

    ViewTreeObserver getViewTreeObserver();

    void hideScrollbar();

    void showScrollbar();

    void addTheOneView(View theOneView);

    void loopToFindAvailableSpace(LoopListener loopListener, int startPositionForSearch, int endPositionForSearch, int itemWidth, int itemHeight, int widthSize, int heightSize);

    int getScrollPosition();

    int getScrollRange();

    void setScrollPosition(int value);

    void resetScrollPosition();

    void setLayoutParams(RelativeLayout.LayoutParams layoutParams);
}

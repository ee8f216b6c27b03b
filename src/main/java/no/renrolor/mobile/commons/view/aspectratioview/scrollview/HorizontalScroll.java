/*
 * Horizontal scroll container that implements OrientatedScrollView for column-first layouts. Each
 * scroll step is turned into a speed, the per-step change in X, which is zeroed near either edge
 * and passed to IsFlingingUtil to end a fling. fling() reports the start of a fling to the same
 * FlingListener. addTheOneView keeps a single child, which onScrollChanged reads to find the right
 * edge. Slot search walks columns in the outer loop and rows in the inner one, stopping at the
 * first slot the LoopListener accepts.
 */
package no.renrolor.mobile.commons.view.aspectratioview.scrollview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import no.renrolor.mobile.commons.view.aspectratioview.interfaces.FlingListener;
import no.renrolor.mobile.commons.view.aspectratioview.interfaces.LoopListener;
import no.renrolor.mobile.commons.view.aspectratioview.interfaces.OnScrollChangedListener;
import no.renrolor.mobile.commons.view.aspectratioview.interfaces.OrientatedScrollView;

public class HorizontalScroll extends HorizontalScrollView implements OrientatedScrollView {

    private static final String TAG = "SideWaysScrollView";
    private OnScrollChangedListener onScrollChangedListener;
    private boolean scrollable = true;
    private FlingListener flingListener;

    public HorizontalScroll(Context context) {
        super(context);
        init();
    }

    public HorizontalScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HorizontalScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Turns off overscroll glow and swaps the scrollbar thumbs for the light drawable; if that
     * swap fails, the default thumb is kept.
     */
    private void init() {
        setOverScrollMode(OVER_SCROLL_NEVER);
        ScrollBarColorUtil.setScrollbarColor(this);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Anything within 10 px of the child's right edge counts as the end; e.g. child right
        // 1000, width 400, scrollX 595 leaves 5, so the end is reached.
        boolean endOfScroll = getChildAt(0).getRight() - (getWidth() + getScrollX()) < 10;
        boolean beginningOfScroll = getScrollX() == 0;

        int scrollXSpeed = 0;
        // At either edge the speed stays 0, which IsFlingingUtil reads as stopped. Elsewhere, l
        // 300 after oldl 260 gives speed 40.
        if (!endOfScroll && !beginningOfScroll) {
            scrollXSpeed = Math.abs(l - oldl);
        }

        // Fling checks run only while a scroll listener is set, unlike PortraitScroll, which
        // checks on every scroll.
        if (onScrollChangedListener != null) {
            IsFlingingUtil.checkFling(flingListener, scrollXSpeed);
            onScrollChangedListener.scrollChanged(l, t);
        }
    }

    @Override
    public void fling(int velocityX) {
        super.fling(velocityX);
        IsFlingingUtil.flingStarted(flingListener);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    /**
     * Meets OrientatedScrollView's RelativeLayout-typed signature by passing straight to the
     * view's own setLayoutParams.
     */
    @Override
    public void setLayoutParams(RelativeLayout.LayoutParams layoutparams) {
        super.setLayoutParams(layoutparams);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                scrollable = true;
                break;
            case MotionEvent.ACTION_DOWN:
                // A touch going down counts as speed 0, so a flagged fling is ended and garbage
                // collection is requested before the new gesture.
                IsFlingingUtil.checkFling(flingListener, 0);
                break;
        }

        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void loopToFindAvailableSpace(LoopListener loopListener, int slotsToShowInWidth, int slotsToShowInHeight, int widthSlotToTraverse, int heightSlotToTraverse, int startFromSlotX, int startFromSlotY) {
        // Column-major: each column restarts at startFromSlotY. With start (0,0), steps of 1 and a
        // height of 2 slots, slots go (0,0), (0,1), (1,0), (1,1).
        for (int posX = startFromSlotX; posX < slotsToShowInWidth; posX = posX + widthSlotToTraverse) {
            for (int posY = startFromSlotY; posY < slotsToShowInHeight; posY = posY + heightSlotToTraverse) {
                boolean foundAvailableSpace = loopListener.onNewSlotPresent(posX, posY);
                if (foundAvailableSpace) {
                    return;
                }
            }
        }
        // Reached only when every visited slot was rejected.
        Log.e(TAG, "Failed to find available space for slot");
    }

    @Override
    public int getScrollPosition() {
        return getScrollX();
    }

    @Override
    public int getScrollRange() {
        return computeHorizontalScrollRange();
    }

    @Override
    public void resetScrollPosition() {
        scrollTo(0, 0);
    }

    @Override
    public void addTheOneView(View view) {
        removeAllViews();
        addView(view);
    }

    @Override
    public void hideScrollbar() {
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    public void showScrollbar() {
        setHorizontalScrollBarEnabled(true);
    }

    @Override
    public void setScrollPosition(int newScrollPosition) {
        scrollTo(newScrollPosition, 0);
    }

    @Override
    public void setFlingListener(FlingListener flingListener) {
        this.flingListener = flingListener;
    }
}

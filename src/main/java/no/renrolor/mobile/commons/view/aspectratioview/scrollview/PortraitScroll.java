/*
 * Vertical counterpart of HorizontalScroll for row-first layouts; it reports scroll position and
 * range and searches slots along Y. Each scroll step's change in Y becomes a speed, zeroed near
 * the top or bottom, that IsFlingingUtil uses to end a fling. fling() reports fling starts to the
 * same FlingListener. The fling check runs on every scroll, whether or not a scroll listener is
 * set. The single child placed by addTheOneView supplies the bottom edge used for the end test.
 */
package no.renrolor.mobile.commons.view.aspectratioview.scrollview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import no.renrolor.mobile.commons.view.aspectratioview.interfaces.FlingListener;
import no.renrolor.mobile.commons.view.aspectratioview.interfaces.LoopListener;
import no.renrolor.mobile.commons.view.aspectratioview.interfaces.OnScrollChangedListener;
import no.renrolor.mobile.commons.view.aspectratioview.interfaces.OrientatedScrollView;

public class PortraitScroll extends ScrollView implements OrientatedScrollView {

	private static final String TAG = "PortraitScrollView";
    private OnScrollChangedListener onScrollChangedListener;
    private FlingListener flingListener;

	public PortraitScroll(Context context) {
		super(context);
        init();
	}

	public PortraitScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
        init();
	}

	public PortraitScroll(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        init();
	}

    private void init() {
        setOverScrollMode(OVER_SCROLL_NEVER);
        ScrollBarColorUtil.setScrollbarColor(this);
    }

	@Override
	public void fling(int velocityY) {
		super.fling(velocityY);
        IsFlingingUtil.flingStarted(flingListener);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

        // The end is reached within END_OF_SCROLL_INTERVAL (5 px) of the child's bottom; e.g.
        // bottom 2000, height 800, scrollY 1197 leaves 3, so the speed is forced to 0.
        boolean endOfScroll = getChildAt(0).getBottom() - (getHeight() + getScrollY()) < IsFlingingUtil.END_OF_SCROLL_INTERVAL;
        boolean beginningOfScroll = getScrollY() == 0;

        int scrollYSpeed = 0;
        if (!endOfScroll && !beginningOfScroll) {
            // Away from the edges, t 500 after oldt 470 gives speed 30, which is not below the
            // threshold at which IsFlingingUtil ends a fling.
            scrollYSpeed = Math.abs(t - oldt);
        }

        IsFlingingUtil.checkFling(flingListener, scrollYSpeed);

        if (onScrollChangedListener != null) {
			onScrollChangedListener.scrollChanged(l, t);
		}
	}

	public void setOnScrollChangedListener(
			OnScrollChangedListener onScrollChangedListener) {
		
		this.onScrollChangedListener = onScrollChangedListener;
	}

	/**
	 * Meets OrientatedScrollView's RelativeLayout-typed signature by passing straight to the
	 * view's own setLayoutParams.
	 */
	@Override
	public void setLayoutParams(RelativeLayout.LayoutParams layoutParams) {
		super.setLayoutParams(layoutParams);
	}

	@Override
	public boolean onInterceptTouchEvent(@NonNull MotionEvent ev) {
		switch(ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A new touch counts as speed 0, which ends a flagged fling and requests garbage
				// collection before the gesture is handed on.
				IsFlingingUtil.checkFling(flingListener, 0);
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

    @Override
    public void loopToFindAvailableSpace(LoopListener loopListener, int slotsToShowInWidth, int slotsToShowInHeight, int widthSlotToTraverse, int heightSlotToTraverse, int startFromSlotX, int startFromSlotY) {
        // Row-major: each row restarts at startFromSlotX. With start (0,0), steps of 1 and a width
        // of 2 slots, slots go (0,0), (1,0), (0,1), (1,1).
        for (int posY = startFromSlotY; posY < slotsToShowInHeight; posY = posY + heightSlotToTraverse) {
            for (int posX = startFromSlotX; posX < slotsToShowInWidth; posX = posX + widthSlotToTraverse) {
                boolean foundAvailableSpace = loopListener.onNewSlotPresent(posX, posY);
                if (foundAvailableSpace) {
                    return;
                }
            }
        }
        Log.e(TAG, "Failed to find available space for slot");
    }

    @Override
    public int getScrollPosition() {
        return getScrollY();
    }

    @Override
    public int getScrollRange() {
        return computeVerticalScrollRange();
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
    public void setScrollPosition(int newScrollPosition) {
        scrollTo(0, newScrollPosition);
    }

    @Override
    public void hideScrollbar() {
        setVerticalScrollBarEnabled(false);
    }

    @Override
    public void showScrollbar() {
        setVerticalScrollBarEnabled(true);
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    @Override
    public void setFlingListener(FlingListener flingListener) {
        this.flingListener = flingListener;
    }
}

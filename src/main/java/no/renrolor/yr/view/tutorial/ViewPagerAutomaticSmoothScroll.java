/*
 * A ViewPager that moves itself forward one page every 6000 ms until a set stop index, animating
 * those automatic moves over a fixed 1000 ms. A Handler posts the runnable, and the runnable
 * advances one page and posts itself again while the new index is below the stop index. A touch or
 * detaching from the window removes the pending runnable and clears automaticScroll for good,
 * which also gives the scroller back ViewPager's normal durations. Set the stop index before
 * startAutomaticViewPager, since with the default 0 the pager advances only once.
 */
package no.renrolor.yr.view.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class ViewPagerAutomaticSmoothScroll extends ViewPager {

    /**
     * Also read by MyScroller to choose the scroll duration.
     */
    private boolean automaticScroll = true;
    /**
     * Bundle key under which automaticScroll is saved and restored.
     */
    private String STOP_AUTOMATIC_SCROLL_KEY = "STOP_AUTOMATIC_SCROLL_KEY";
    /**
     * With 3 and a start at page 0, runs move to 1, 2 and 3; at 3 the check 3 < 3 fails and no
     * further run is posted.
     */
    private int stopAutomaticViewPager;
    private Handler handlerAutomaticViewPager;
    private Runnable myRunnableAutomaticViewPager;
    public static final int WAIT_FOR_CHANGING_PAGE_AUTOMATICALLY = 6000;

    public ViewPagerAutomaticSmoothScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Replaced in the constructor, before any scroll can use the default scroller.
        setMyScroller();
        initAutomaticViewPager();
    }

    @Override
    public Parcelable onSaveInstanceState() {

        // Wraps the parent's state in a Bundle; onRestoreInstanceState must unwrap it with the
        // same key.
        Bundle bundle = new Bundle();
        bundle.putBoolean(STOP_AUTOMATIC_SCROLL_KEY, automaticScroll);
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A state that is not a Bundle goes to the parent unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            automaticScroll = bundle.getBoolean(STOP_AUTOMATIC_SCROLL_KEY);
            super.onRestoreInstanceState(bundle.getParcelable("instanceState"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    private void setMyScroller() {
        try {
            // Replaces ViewPager's private mScroller through reflection; on failure the default
            // scroller stays and only the fixed duration is lost.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);

            Scroller mScroller = new MyScroller(getContext());
            scrollerField.set(this, mScroller);
        } catch (Exception e) {
            Log.e(ViewPagerAutomaticSmoothScroll.class.getName(), "Failed to setMyScroller", e);
        }

    }

    public void stopAutomaticViewPagerAtIndex(int stopAutomaticViewPager) {
        ViewPagerAutomaticSmoothScroll.this.stopAutomaticViewPager = stopAutomaticViewPager;
    }

    private void initAutomaticViewPager() {
        handlerAutomaticViewPager = new Handler();
        myRunnableAutomaticViewPager = new Runnable() {
            @Override
            public void run() {
                // Checked on every run, so clearing the flag stops a run that was already queued.
                if (automaticScroll) {
                    int newPageIndex = getCurrentItem() + 1;
                    setCurrentItem(newPageIndex, true);
                    if (newPageIndex < stopAutomaticViewPager) {
                        // Posts the next step only while the new index is below the stop index.
                        startAutomaticViewPager();
                    }

                }
            }
        };
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        //user tuched the screen
        cancelAutomaticViewPager();
        // Any touch, even a tap, ends automatic paging permanently for this view.
        return super.onTouchEvent(ev);
    }

    protected void startAutomaticViewPager() {
        handlerAutomaticViewPager.postDelayed(myRunnableAutomaticViewPager, WAIT_FOR_CHANGING_PAGE_AUTOMATICALLY);
    }

    private void cancelAutomaticViewPager() {
        handlerAutomaticViewPager.removeCallbacks(myRunnableAutomaticViewPager);
        automaticScroll = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelled so that no queued page change runs after the view has left the window.
        cancelAutomaticViewPager();
    }

    public class MyScroller extends Scroller {
        public MyScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Automatic changes take 1000 ms; after automaticScroll is cleared, scrolls use the
            // duration ViewPager asks for.
            super.startScroll(startX, startY, dx, dy, automaticScroll ? 1000 : duration);
        }
    }
}

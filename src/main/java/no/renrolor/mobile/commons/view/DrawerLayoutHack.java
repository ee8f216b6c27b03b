package no.renrolor.mobile.commons.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * DrawerLayout with extra control over which touches the drawer layout intercepts.
 * <p/>
 * Hack for using ViewPager as a content view: register it with
 * setViewPagerToScroll(viewPager);
 * Views that should never let the drawer layout intercept touches are added with addViewToAvoidTouch.
 * <p/>
 * if you want to touch the drawer eventhough the drawer is frozen: call setDrawerContentTouchToOpen
 * <p/>
 * If setAvoidCloseDrawerOnBackButton is set, then the drawer will not close or open on back button action
 */
public class DrawerLayoutHack extends DrawerLayout {
    /**
     * Raw X of the last ACTION_DOWN; it is reset to 0 on ACTION_UP.
     */
    private float lastDownActionX;
    private List<View> viewToAvoidTouchList;
    private ViewPager viewPagerToScroll;
    private boolean avoidCloseDrawerOnBackButton = true;
    /**
     * Decision taken at ACTION_DOWN; later events of the same gesture cannot be intercepted when
     * it was false.
     */
    private boolean actionDownResult;

    public DrawerLayoutHack(Context context) {
        super(context);
        lastDownActionX = 0;
        init();
    }

    public DrawerLayoutHack(Context context, AttributeSet attrs) {
        super(context, attrs);
        lastDownActionX = 0;
        init();
    }

    public DrawerLayoutHack(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        lastDownActionX = 0;
        init();
    }

    private void init() {
        viewToAvoidTouchList = new ArrayList<View>();
    }

    /**
     * The first matching rule gives the mask. The result also requires the down decision and the
     * base class's own answer.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        boolean onInterceptTouchMask;

        /**
         * If any of the views is being touched, never let DrawerLayout intercept
         */
        if (isInContentView(motionEvent)) {
            onInterceptTouchMask = false;
            /**
             * Always allow closing the drawable if the drawable is open
             */
        } else if (isClosingDrawer(motionEvent)) {
            onInterceptTouchMask = true;
            /**
             * If the drawable is open and the touch is inside the view-pager, dont intercept
             */
        } else if (isDrawerOpen(this.getChildAt(1)) && isInViewPager(motionEvent)) {
            onInterceptTouchMask = false;
            /**
             * If the drawable is open and the view-pager is not first page, dont allow the drawerlayout to intercept. This will ensure that the viewpager scrolls
             */
        } else if (isDrawerOpen(this.getChildAt(1)) && viewPagerToScroll != null && viewPagerToScroll.getCurrentItem() > 0 && isInViewPager(motionEvent)) {
            onInterceptTouchMask = false;
        } else {
            onInterceptTouchMask = true;
        }

        /**
         * Store the last down action data in fields to ensure that subsequent move or upActions follow what the downAction did.
         */
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            lastDownActionX = motionEvent.getRawX();
            actionDownResult = onInterceptTouchMask;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            lastDownActionX = 0;
            // The base class sees ACTION_UP even when this method returns false, so its drag state
            // ends with the gesture.
            super.onInterceptTouchEvent(motionEvent);
        }

        try {
            // Short-circuiting means the base class sees only some events of a gesture. Exceptions
            // it throws on such partial streams are logged, and the event is not intercepted.
            return onInterceptTouchMask && actionDownResult && super.onInterceptTouchEvent(motionEvent);
        } catch (IllegalArgumentException ex) {
            Log.e((getClass()).getName(), "Drawer Layout hack error ", ex);
        } catch (ArrayIndexOutOfBoundsException ex) {
            Log.e((getClass()).getName(), "Drawer Layout hack error ", ex);
        }
        return false;
    }

    private boolean isClosingDrawer(MotionEvent motionEvent) {
        boolean onInterceptTouchMask = false;
        if (viewPagerToScroll != null) {
            final boolean isDrawerOpen = this.isDrawerOpen(this.getChildAt(1));
            final boolean isInViewPager = isInViewPager(motionEvent);
            // Counts as a right swipe when raw X has not moved left of the down position; the down
            // event itself always counts.
            final boolean isSwipingRight = (motionEvent.getRawX() >= lastDownActionX) || motionEvent.getAction() == MotionEvent.ACTION_DOWN;
            final boolean isFirstViewPagerElement = viewPagerToScroll.getCurrentItem() == 0;
            onInterceptTouchMask = isDrawerOpen && isInViewPager && isSwipingRight && isFirstViewPagerElement;
        }
        return onInterceptTouchMask;
    }

    private boolean isInViewPager(MotionEvent motionEvent) {
        boolean onInterceptTouchMask = false;
        final int[] location = new int[2];
        if (viewPagerToScroll != null) {
            viewPagerToScroll.getLocationOnScreen(location);
            final float viewToAvoidX0 = location[0];
            final float viewToAvoidX1 = viewToAvoidX0 + viewPagerToScroll.getWidth();
            final float viewToAvoidY0 = location[1];
            final float viewToAvoidY1 = viewToAvoidY0 + viewPagerToScroll.getHeight();
            // Inclusive bounds, using the unscaled size, unlike isInContentView.
            final boolean isInXAxis = motionEvent.getRawX() >= viewToAvoidX0 && motionEvent.getRawX() <= viewToAvoidX1;
            final boolean isInYAxis = motionEvent.getRawY() >= viewToAvoidY0 && motionEvent.getRawY() <= viewToAvoidY1;
            onInterceptTouchMask = isInXAxis && isInYAxis;
        }
        return onInterceptTouchMask;
    }

    private boolean isInContentView(MotionEvent motionEvent) {
        boolean onInterceptTouchMask = false;
        final int[] location = new int[2];
        for (View viewToAvoidTouch : viewToAvoidTouchList) {
            // Hidden or gone views never block the drawer.
            if (viewToAvoidTouch.getVisibility() != VISIBLE) {
                continue;
            }
            viewToAvoidTouch.getLocationOnScreen(location);
            final float viewToAvoidX0 = location[0];
            // Size is multiplied by scale, so a shrunk view only blocks its visible area.
            final float viewToAvoidX1 = viewToAvoidX0 + viewToAvoidTouch.getScaleX() * viewToAvoidTouch.getWidth();
            final float viewToAvoidY0 = location[1];
            final float viewToAvoidY1 = viewToAvoidY0 + viewToAvoidTouch.getScaleY() * viewToAvoidTouch.getHeight();
            final boolean isInXAxis = motionEvent.getRawX() >= viewToAvoidX0 && motionEvent.getRawX() <= viewToAvoidX1;
            final boolean isInYAxis = motionEvent.getRawY() >= viewToAvoidY0 && motionEvent.getRawY() <= viewToAvoidY1;
            onInterceptTouchMask = isInXAxis && isInYAxis;

            /**
             * If one of the views intercepts touch, return true. It does not matter if the other views does or not. The MotionEvent is never to reach the viewpager.
             */
            if (onInterceptTouchMask) {
                break;
            }
        }
        return onInterceptTouchMask;
    }

    public void addViewToAvoidTouch(View view) {
        viewToAvoidTouchList.add(view);
    }


    public void setViewPagerToScroll(ViewPager viewPager) {
        this.viewPagerToScroll = viewPager;
    }

    /**
     * Allow touching the drawer view when the drawer is closed, for example swiping the drawer view from right to left to open it.
     */
    public void setDrawerContentTouchToOpen() {
        try {
            // Reads private fields of the superclass by name; this only reaches DrawerLayout while
            // this class is not subclassed further. A missing field is logged, and nothing after
            // it is changed. Only the right drawer is affected.
            Field mViewDragger = this.getClass().getSuperclass().getDeclaredField("mRightDragger");
            Field mDrawerCallback = this.getClass().getSuperclass().getDeclaredField("mRightCallback");
            mDrawerCallback.setAccessible(true);
            mViewDragger.setAccessible(true);
            ViewDragHelper.Callback viewDraggerCallback = (ViewDragHelper.Callback) mDrawerCallback.get(this);
            Field mPeekRunnable = viewDraggerCallback.getClass().getDeclaredField("mPeekRunnable");
            mPeekRunnable.setAccessible(true);
            // A no-op runnable stops the drawer from peeking out on touch.
            mPeekRunnable.set(viewDraggerCallback, new Runnable() {
                @Override
                public void run() {
                }
            });
            ViewDragHelper viewDragger = (ViewDragHelper) mViewDragger.get(this);
            Field mEdgeSizeField = viewDragger.getClass().getDeclaredField("mEdgeSize");
            mEdgeSizeField.setAccessible(true);
            int edgeSize = mEdgeSizeField.getInt(viewDragger);
            // The drag edge is widened to at least the screen width, so a drag starting anywhere
            // is caught. The context must be an Activity.
            mEdgeSizeField.setInt(viewDragger, Math.max(edgeSize, UiUtil.getScreenWidthNoOrientation((Activity) getContext())));
        } catch (NoSuchFieldException e) {
            Log.e((getClass()).getName(), "NoSuchFieldException: " + e);
        } catch (IllegalArgumentException e) {
            Log.e((getClass()).getName(), "IllegalArgumentException: " + e);
        } catch (IllegalAccessException e) {
            Log.e((getClass()).getName(), "IllegalAccessException: " + e);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // When on (the default), Back is left unhandled here, so the drawer neither closes nor
        // opens on it.
        if (avoidCloseDrawerOnBackButton && keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (avoidCloseDrawerOnBackButton && keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setAvoidCloseDrawerOnBackButton(boolean avoidCloseDrawerOnBackButton) {
        this.avoidCloseDrawerOnBackButton = avoidCloseDrawerOnBackButton;
    }

    private boolean mIsDisallowIntercept = false;

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        mIsDisallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        boolean result;
        // With several pointers down and interception disallowed, the flag is lifted for this one
        // dispatch so the drawer also sees the event, then restored.
        if (ev.getPointerCount() > 1 && mIsDisallowIntercept) {
            requestDisallowInterceptTouchEvent(false);
            result = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
        } else {
            result = super.dispatchTouchEvent(ev);
        }
        return result;
    }
}

/*
 * Reports horizontal finger movement to a listener instead of scrolling itself. super.onTouchEvent
 * is never called, so touch input moves nothing here. Each move event after the first in a gesture
 * sends the x delta since the previous event, and lifting the finger sends the last delta as a
 * fling.
 */
package no.renrolor.yr.view.forecast.detail.meteogram;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ObservableNestedScrollView extends NestedScrollView {
    /**
     * lastX is updated on every event, so it always holds the x of the previous event.
     */
    private float lastX = -1;
    private ScrollListener scrollListener;
    /**
     * Skips the first move of each gesture. ACTION_UP resets it so the next gesture skips again.
     */
    boolean firstTime = true;
    private int deltaX;

    public ObservableNestedScrollView(final Context context) {
        super(context);
    }

    public ObservableNestedScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableNestedScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override public boolean onTouchEvent(final MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (firstTime) {
                    firstTime = false;
                } else {
                    // A finger moving left from x 300 to 285 gives +15, which scrolls the content
                    // right. The cast truncates toward zero.
                    deltaX = (int) (lastX - ev.getX());
                    scrollListener.onScrollChanged(deltaX, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                //Fling with the last movement delta
                scrollListener.onFling(deltaX, 0);
                firstTime = true;
                deltaX = 0;
                break;
            default:
                break;
        }
        lastX = ev.getX();
        // Returning true claims every event, so the view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * This must be set before touch events arrive, because onTouchEvent calls the listener without
     * a null check.
     */
    public void setScrollListener(final ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        void onScrollChanged(float dx, float dy);

        void onFling(float velocityX, float velocityY);
    }
}

package constraint.motion;

import android.view.View;

import x3.c_2;
import x3.f_2;

public abstract class ViewTimedKeyFrame extends f_2 {
    /**
     * Returns a boolean result for a timed event applied to the view.
     */
    public abstract boolean applyTimedEvent(View view, float f, long j, c_2 keyEventData);

    /**
     * Every method of this stub throws NullPointerException, because throwing null does so, and so
     * none of them ever returns.
     */
    public static class ViewTimedKeyFrameStub extends ViewTimedKeyFrame {
        @Override
        public boolean applyTimedEvent(View view, float f, long j, c_2 keyEventData) {
            throw null;
        }

        public boolean applyTimedEventWithVelocity(View view, c_2 keyEventData, float time, long doubleValue, double velocity, double acceleration) {
            throw null;
        }
    }
}

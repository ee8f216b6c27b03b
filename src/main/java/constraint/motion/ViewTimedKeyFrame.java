/*
 * Extends the library TimeCycleSplineSet with an abstract applyTimedEvent that takes a View, a
 * float, a long and a KeyCache and returns a boolean.
 */
package constraint.motion;

import android.view.View;

import androidx.constraintlayout.core.motion.utils.KeyCache;
import androidx.constraintlayout.core.motion.utils.TimeCycleSplineSet;

public abstract class ViewTimedKeyFrame extends TimeCycleSplineSet {
    public abstract boolean applyTimedEvent(View view, float f, long j, KeyCache keyEventData);

    public static class ViewTimedKeyFrameStub extends ViewTimedKeyFrame {
        @Override
        public boolean applyTimedEvent(View view, float f, long j, KeyCache keyEventData) {
            // Like applyTimedEventWithVelocity below, this body executes throw null, so calling
            // either raises NullPointerException and never returns a value.
            throw null;
        }

        public boolean applyTimedEventWithVelocity(View view, KeyCache keyEventData, float time, long doubleValue, double velocity, double acceleration) {
            throw null;
        }
    }
}

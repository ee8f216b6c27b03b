/*
 * Extends the library KeyCycleOscillator with an abstract per-View applyProgress hook; the nested
 * stub implements it, but both of its methods execute throw null and so raise
 * NullPointerException.
 */
package constraint.motion;

import android.view.View;

import androidx.constraintlayout.core.motion.utils.KeyCycleOscillator;

public abstract class ViewProgressKeyCycle extends KeyCycleOscillator {
    public abstract void applyProgress(View view, float f);

    public static class ViewProgressKeyCycleStub extends ViewProgressKeyCycle {
        @Override
        public void applyProgress(View view, float f) {
            throw null;
        }

        public void applyProgressWithVelocity(View view, float time, double velocity, double acceleration) {
            throw null;
        }
    }
}

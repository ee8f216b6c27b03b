package no.renrolor.mobile.commons.view;

import android.view.animation.Interpolator;

/**
 * Runs the given interpolator backwards: f(x) = 1 - inner(1 - x), so an animation plays in reverse.
 */
public class ReverseInterpolator implements Interpolator {

    private final Interpolator inner;

    public ReverseInterpolator(Interpolator inner) {
        this.inner = inner;
    }

    @Override
    public float getInterpolation(float input) {
        return 1f - inner.getInterpolation(1f - input);
    }
}

package constraint.motion;

import android.view.View;

import x3.d_2;

public abstract class ViewProgressKeyFrame extends d_2 {
    public abstract void applyProgress(View view, float f);

    /**
     * Every method of this stub throws NullPointerException, because throwing null does so.
     */
    public static class ViewProgressKeyFrameStub extends ViewProgressKeyFrame {
        @Override
        public void applyProgress(View view, float f) {
            throw null;
        }

        public void applyProgressWithVelocity(View view, float time, double velocity, double acceleration) {
            throw null;
        }
    }
}

/*
 * Pairs a constructor-set maximum with a minimum that getMin fixes at 0.1.
 */
package particles;

public class FloatRange {
    private final float max;

    public FloatRange(float max) {
        this.max = max;
    }

    float getMax() {
        return this.max;
    }

    float getMin() {
        return 0.1f;
    }
}

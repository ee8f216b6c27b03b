/*
 * Holds two floats fixed at construction; ParticleRandom.randomInPair reads both through the
 * package-private getters to derive its sampling bounds.
 */
package particles;

public class FloatPair {
    private final float firstMin;
    private final float secondMin;

    public FloatPair(float firstMin, float secondMin) {
        this.firstMin = firstMin;
        this.secondMin = secondMin;
    }

    float getFirstMin() {
        return this.firstMin;
    }

    float getSecondMin() {
        return this.secondMin;
    }
}

/*
 * Wraps one Random and a GlCoordinateConverter: createState turns a ParticleConfig into a
 * ParticleState in GL units, and the remaining methods draw uniform values that the particle
 * systems use to fill their vertex arrays.
 */
package particles;

import android.content.Context;

import screenarea.ParticleConfig;
import app.util.GlCoordinateConverter;

import java.util.Random;

public class ParticleRandom {
    private final GlCoordinateConverter converter;
    private final Random random = new Random();

    public ParticleRandom(GlCoordinateConverter glCoordinateConverter) {
        this.converter = glCoordinateConverter;
    }

    public ParticleState createState(ParticleConfig particleConfig, Context context) {
        // A null config yields a null state rather than an exception.
        if (particleConfig == null) {
            return null;
        }
        ParticleState particleState = new ParticleState();
        particleState.spreadX = this.converter.toGlWidth(particleConfig.getSpreadX());
        particleState.spreadY = this.converter.toGlHeight(particleConfig.getSpreadY());
        particleState.minStart = this.converter.toGlX(particleConfig.getMinStart());
        // Horizontal bounds run from minStart across spreadX; likewise endDrift is spreadY less
        // than maxStart.
        particleState.maxEnd = particleState.minStart + particleState.spreadX;
        particleState.maxStart = this.converter.toGlY(particleConfig.getMaxStart());
        particleState.endDrift = particleState.maxStart - particleState.spreadY;
        // PointParticleSystem later truncates this value to its particle count.
        particleState.pixelScale = particleConfig.toPixels(context.getResources().getDisplayMetrics().density);
        return particleState;
    }

    public float randomBelow(float f) {
        return this.random.nextFloat() * f;
    }

    // Range runs from twice the first value up to the sum of both values.
    public float randomInPair(FloatPair floatPair) {
        float upper = floatPair.getSecondMin() + floatPair.getFirstMin();
        float lower = floatPair.getFirstMin() + floatPair.getFirstMin();
        // E.g. first 1, second 3: lower 2, upper 4, so the result lies in [2, 4).
        return (this.random.nextFloat() * (upper - lower)) + lower;
    }

    public float randomInRange(FloatRange floatRange) {
        float max = floatRange.getMax();
        float min = floatRange.getMin();
        // With the fixed 0.1 minimum, a max of 1 gives [0.1, 1).
        return (this.random.nextFloat() * (max - min)) + min;
    }

    public float randomIndex() {
        // 0, 1 or 2, returned as a float.
        return this.random.nextInt(3);
    }

    public float randomOffset() {
        return this.random.nextFloat() * 0.55f;
    }

    public float randomWithinState(ParticleState particleState) {
        float maxEnd = particleState.maxEnd;
        float minStart = particleState.minStart;
        return (this.random.nextFloat() * (maxEnd - minStart)) + minStart;
    }
}

package no.renrolor.yr.opengl;

/**
 * One frame's weather input for the particle programs: the share of the particles shown (0..1), the
 * wind strength, the particles' angle and the wind lines' tail length.
 */
public class ParticleUpdate {
    private final float particlesFactor;
    private final float windStrength;
    private final float angle;
    private final float tailLength;

    public ParticleUpdate(float particlesFactor, float windStrength, float angle, float tailLength) {
        this.particlesFactor = particlesFactor;
        this.windStrength = windStrength;
        this.angle = angle;
        this.tailLength = tailLength;
    }

    public float getParticlesFactor() {
        return particlesFactor;
    }

    public float getWindStrength() {
        return windStrength;
    }

    public float getAngle() {
        return angle;
    }

    public float getTailLength() {
        return tailLength;
    }
}

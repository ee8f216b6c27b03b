/*
 * Holds an upper alpha bound per particle set. The lower bound is fixed at 0.1, and
 * ParticleAreaHelper picks random alphas between the two.
 */
package no.renrolor.yr.opengl.vertexdata.particle;

public class ParticleAlpha {

    private final float maxAlpha;

    public ParticleAlpha(float maxAlpha) {
        this.maxAlpha = maxAlpha;
    }

    float getMaxAlpha() {
        return maxAlpha;
    }

    float getMinAlpha() {
        return 0.1f;
    }
}

package no.renrolor.yr.opengl.input;

/**
 * A screen area (pixels) that particles fall in: its size and its top-left corner.
 */
public class ParticleAreaViewport {
    private final float areaWidth;
    private final float areaHeight;
    private final float areaX;
    private final float areaY;

    public ParticleAreaViewport(float areaWidth, float areaHeight, float areaX, float areaY) {
        this.areaWidth = areaWidth;
        this.areaHeight = areaHeight;
        this.areaX = areaX;
        this.areaY = areaY;
    }

    /** For a square size given in whole pixels (the wind area). */
    public ParticleAreaViewport(int areaWidth, int areaHeight, float areaX, float areaY) {
        this((float) areaWidth, (float) areaHeight, areaX, areaY);
    }

    public float getAreaWidth() {
        return areaWidth;
    }

    public float getAreaHeight() {
        return areaHeight;
    }

    public float getAreaX() {
        return areaX;
    }

    public float getAreaY() {
        return areaY;
    }

    /**
     * Particles for a full fall: one per 1000 square dp of the area (the same density as the
     * favourite items' precipitation background).
     */
    public float getMaxParticles(float density) {
        return areaWidth * areaHeight / density / 1000f;
    }
}

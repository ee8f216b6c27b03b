/*
 * Turns a pixel-space particle viewport into a GL-space area and supplies the random per-particle
 * values that ParticleVertexData writes into its vertex rows. A single Random instance is shared
 * by every draw method on one helper. Each random value is uniform over a half-open range,
 * inclusive at the low end.
 */
package no.renrolor.yr.opengl.vertexdata.particle;

import android.content.Context;

import java.util.Random;

import no.renrolor.yr.opengl.input.ParticleAreaViewport;
import no.renrolor.yr.opengl.util.CoordinateUtil;

public class ParticleAreaHelper {

    private final CoordinateUtil coordinateUtil;
    private final Random random = new Random();

    public ParticleAreaHelper(CoordinateUtil coordinateUtil) {
        this.coordinateUtil = coordinateUtil;
    }

    /**
     * Returns null for a null viewport. The context is used only to read the display density for
     * the particle count.
     */
    public ParticleAreaOpenGL createOpenGLParticleAreas(ParticleAreaViewport particleArea, Context context) {
        if (particleArea == null) {
            return null;
        }
        ParticleAreaOpenGL openGLParticles = new ParticleAreaOpenGL();
        openGLParticles.glWidth = coordinateUtil.getGlWidth(particleArea.getAreaWidth());
        openGLParticles.glHeight = coordinateUtil.getGlHeight(particleArea.getAreaHeight());
        openGLParticles.glLeft = coordinateUtil.getGlX(particleArea.getAreaX());
        // Right and bottom are derived from left and top: right adds the width, and bottom
        // subtracts the height because GL y grows upward.
        openGLParticles.glRight = openGLParticles.glLeft + openGLParticles.glWidth;
        openGLParticles.glTop = coordinateUtil.getGlY(particleArea.getAreaY());
        openGLParticles.glBottom = openGLParticles.glTop - openGLParticles.glHeight;
        openGLParticles.maxParticles = particleArea.getMaxParticles(context.getResources().getDisplayMetrics().density);
        return openGLParticles;
    }

    /**
     * Uniform in [glLeft, glRight).
     */
    public float getRandomX(ParticleAreaOpenGL particleAreaOpenGL) {
        return (random.nextFloat() * ((particleAreaOpenGL.glRight) - particleAreaOpenGL.glLeft)) + particleAreaOpenGL.glLeft;
    }

    /**
     * Uniform in [0, 0.55). ParticleVertexData adds it to glTop, so particles start above the
     * area.
     */
    public float getRandomOffset() {
        return (random.nextFloat() * 0.55f);
    }

    /**
     * @return Speed between twice minSpeed and maxSpeed plus minSpeed
     */
    public float getRandomSpeed(ParticleMovement particleMovement) {
        // Example: minSpeed 0.2 and maxSpeed 0.6 give a range of [0.4, 0.8).
        float minScaledSpeed = particleMovement.getMinSpeed() + particleMovement.getMinSpeed();
        float maxScaledSpeed = particleMovement.getMaxSpeed() + particleMovement.getMinSpeed();
        return minScaledSpeed + (random.nextFloat() * (maxScaledSpeed - minScaledSpeed));
    }

    public float getRandomStartTime(float maxTime) {
        return random.nextFloat() * maxTime;
    }

    /**
     * Uniform in [0.1, maxAlpha). If maxAlpha is below 0.1, the range is inverted.
     */
    public float getRandomAlpha(ParticleAlpha particleAlpha) {
        return particleAlpha.getMinAlpha() + (random.nextFloat() * (particleAlpha.getMaxAlpha() - particleAlpha.getMinAlpha()));
    }

    /**
     * Returns 0, 1 or 2, widened to float so it can sit in a float vertex row.
     */
    public float getRandomTexture() {
        return random.nextInt(3);
    }

}

/*
 * Builds a fixed point-sprite particle set for a GL area and binds it to a particle shader.
 * Construction generates one row of 7 floats per particle: x, y, speed, start time, alpha, texture
 * id and index. These rows go once into a VertexArray. bindData maps each float to its shader
 * attribute using a 28-byte stride, and draw then renders one GL point per particle.
 */
package no.renrolor.yr.opengl.vertexdata.particle;

import android.opengl.GLES20;
import android.util.Log;

import no.renrolor.yr.opengl.programs.ParticleShaderProgram;
import no.renrolor.yr.opengl.util.Constants;
import no.renrolor.yr.opengl.vertexdata.VertexArray;

public class ParticleVertexData implements IParticleVertexData {

    private static final int POSITION_COMPONENT_COUNT = 2;
    private static final int SPEED_COMPONENT_COUNT = 1;
    private static final int PARTICLE_START_TIME_COMPONENT_COUNT = 1;
    private static final int ALPHA_COMPONENT_COUNT = 1;
    private static final int TEXTURE_ID_COUNT = 1;
    private static final int INDEX_COUNT = 1;
    /**
     * 7 floats * 4 bytes = 28 bytes from one particle's row to the next.
     */
    private static final int STRIDE = (POSITION_COMPONENT_COUNT + SPEED_COMPONENT_COUNT + PARTICLE_START_TIME_COMPONENT_COUNT + ALPHA_COMPONENT_COUNT + TEXTURE_ID_COUNT + INDEX_COUNT)
            * Constants.BYTES_PER_FLOAT;
    private static final int NUM_DIMENSIONS = (POSITION_COMPONENT_COUNT + SPEED_COMPONENT_COUNT + PARTICLE_START_TIME_COMPONENT_COUNT + ALPHA_COMPONENT_COUNT + TEXTURE_ID_COUNT + INDEX_COUNT);

    /**
     * True only while init rebuilds the buffer; bindData skips binding during that time.
     */
    private boolean settingData = false;
    private final ParticleMovement particleMovement;
    private final ParticleAreaHelper particleAreaHelper;
    private final ParticleAreaOpenGL particleAreaOpenGL;
    private final ParticleAlpha particleAlpha;
    private VertexArray vertexArray;
    private int particleCountAll;

    public ParticleVertexData(ParticleAreaHelper particleAreaHelper,
                              ParticleAreaOpenGL particleAreaOpenGL,
                              ParticleMovement particleMovement,
                              ParticleAlpha particleAlpha) {
        this.particleMovement = particleMovement;
        this.particleAreaHelper = particleAreaHelper;
        this.particleAreaOpenGL = particleAreaOpenGL;
        this.particleAlpha = particleAlpha;
        init(particleAreaOpenGL.maxParticles);
    }

    /**
     * particleCountAll must be set before generateParticleStartCoordinates runs, because that
     * method sizes its array from it. The float cap is truncated, so 120.7 becomes 120 particles.
     */
    private void init(float totalParticles) {
        Log.d("ParticleVertexData", "Max particles: " + totalParticles);
        settingData = true;
        particleCountAll = (int) totalParticles;
        float[] particleStartCoordinates = generateParticleStartCoordinates(particleAreaOpenGL, totalParticles);
        float[] vertexData = new float[particleCountAll * NUM_DIMENSIONS];
        // Copies every row, so vertexData is a copy of the generated array with the same size.
        System.arraycopy(particleStartCoordinates, 0, vertexData, 0, particleCountAll * NUM_DIMENSIONS);
        vertexArray = new VertexArray(vertexData);
        settingData = false;
    }

    private float[] generateParticleStartCoordinates(ParticleAreaOpenGL particleAreaOpenGL,
                                                     float totalParticles) {

        float[] particleCoords = new float[particleCountAll * NUM_DIMENSIONS];

        // Each particle row starts at i * 7.
        for (int i = 0; i < (int) totalParticles; i++) {
            int particleCoordsOffset = i * NUM_DIMENSIONS;
            particleCoords[particleCoordsOffset] = particleAreaHelper.getRandomX(particleAreaOpenGL);
            // glTop plus an offset in [0, 0.55), so every particle spawns at or above the top
            // edge.
            particleCoords[particleCoordsOffset + 1] = particleAreaOpenGL.glTop + particleAreaHelper.getRandomOffset();
            particleCoords[particleCoordsOffset + 2] = particleAreaHelper.getRandomSpeed(particleMovement);
            // The time needed to fall the area's height at this particle's speed. Example: top 1,
            // bottom -1 and speed 0.5 give 4. The start time is then drawn from [0, 4), which
            // staggers the particles.
            float maxStartTime = (particleAreaOpenGL.glTop - particleAreaOpenGL.glBottom) / particleCoords[particleCoordsOffset + 2];
            particleCoords[particleCoordsOffset + 3] = particleAreaHelper.getRandomStartTime(maxStartTime);
            particleCoords[particleCoordsOffset + 4] = particleAreaHelper.getRandomAlpha(particleAlpha);
            particleCoords[particleCoordsOffset + 5] = particleAreaHelper.getRandomTexture();
            // The particle's ordinal, stored as a float.
            particleCoords[particleCoordsOffset + 6] = i;
        }
        return particleCoords;
    }

    public void bindData(ParticleShaderProgram particleProgram) {
        // Nothing is bound while the buffer is being built or when there are no particles.
        if (settingData || particleCountAll < 1) {
            return;
        }
        // Offsets count floats, not bytes: position 0, speed 2, start time 3, alpha 4, texture id
        // 5, index 6. This matches the row order from generateParticleStartCoordinates.
        int dataOffset = 0;
        vertexArray.setVertexAttributePointer(dataOffset, particleProgram.getPositionAttributeLocation(), POSITION_COMPONENT_COUNT, STRIDE);
        dataOffset += POSITION_COMPONENT_COUNT;
        vertexArray.setVertexAttributePointer(dataOffset, particleProgram.getSpeedAttributeLocation(), SPEED_COMPONENT_COUNT, STRIDE);
        dataOffset += SPEED_COMPONENT_COUNT;
        vertexArray.setVertexAttributePointer(dataOffset, particleProgram.getParticleStartTimeLocation(), PARTICLE_START_TIME_COMPONENT_COUNT, STRIDE);
        dataOffset += PARTICLE_START_TIME_COMPONENT_COUNT;
        vertexArray.setVertexAttributePointer(dataOffset, particleProgram.getAlphaLocation(), ALPHA_COMPONENT_COUNT, STRIDE);
        dataOffset += ALPHA_COMPONENT_COUNT;
        vertexArray.setVertexAttributePointer(dataOffset, particleProgram.getTextureIdLocation(), TEXTURE_ID_COUNT, STRIDE);
        dataOffset += TEXTURE_ID_COUNT;
        vertexArray.setVertexAttributePointer(dataOffset, particleProgram.getIndexLocation(), INDEX_COUNT, STRIDE);
    }

    @Override
    public ParticleAreaOpenGL getParticleAreaOpenGL() {
        return particleAreaOpenGL;
    }

    @Override
    public float getTotalVertexCount() {
        return particleCountAll;
    }

    /**
     * Duplicate method signature in WindVertexData
     */
    public void draw() {
        // One point per particle, starting at vertex 0; the attributes must already be bound by
        // bindData.
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, particleCountAll);
    }

}

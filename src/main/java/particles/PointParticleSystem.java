/*
 * Fills one seven-float vertex per particle, the count being the state's pixelScale truncated,
 * with random values from ParticleRandom, then uploads it once to a VertexBuffer; nothing in this
 * class rewrites it afterwards. updateAttributes binds the six slots to a ParticleShaderProgram
 * unless building is set, and draw renders every particle as a point in one call.
 */
package particles;

import android.opengl.GLES20;
import android.util.Log;

import buffers.VertexBuffer;
import render.gl.ParticleShaderProgram;

public class PointParticleSystem implements ParticleSource {
    private boolean building = false;
    private int particleCount;
    private final FloatPair spawnRange;
    private final ParticleRandom randomizer;
    private final ParticleState state;
    private final FloatRange speedRange;
    private VertexBuffer vertexBuffer;

    public PointParticleSystem(ParticleRandom particleRandom, ParticleState particleState, FloatPair floatPair, FloatRange floatRange) {
        this.spawnRange = floatPair;
        this.randomizer = particleRandom;
        this.state = particleState;
        this.speedRange = floatRange;
        allocate(particleState.pixelScale);
    }

    // 7 floats per particle: position (2), speed, start time, alpha, texture id, index.
    private float[] buildVertexData(ParticleState particleState, float f) {
        float[] data = new float[this.particleCount * 7];
        // (int) f equals particleCount, since both come from the same value.
        for (int i = 0; i < ((int) (0 + f)); i++) {
            int i2 = i * 7;
            data[i2] = this.randomizer.randomWithinState(particleState);
            // y lies in [maxStart, maxStart + 0.55).
            data[i2 + 1] = particleState.maxStart + this.randomizer.randomOffset();
            float randomInPair = this.randomizer.randomInPair(this.spawnRange);
            data[i2 + 2] = randomInPair;
            // maxStart - endDrift equals spreadY, so the start time is drawn below spreadY /
            // speed; e.g. spreadY 2 and speed 4 give [0, 0.5).
            data[i2 + 3] = this.randomizer.randomBelow((particleState.maxStart - particleState.endDrift) / randomInPair);
            // Alpha is drawn from speedRange, so it is at least 0.1.
            data[i2 + 4] = this.randomizer.randomInRange(this.speedRange);
            data[i2 + 5] = this.randomizer.randomIndex();
            data[i2 + 6] = i;
        }
        return data;
    }

    private void allocate(float f) {
        Log.d("ParticleVertexData", "Max particles: " + f);
        this.building = true;
        // E.g. pixelScale 3.9 gives 3 particles; a value of -1 or less makes the array allocation
        // throw NegativeArraySizeException.
        this.particleCount = (int) f;
        float[] built = buildVertexData(this.state, f);
        int i = this.particleCount * 7;
        float[] data = new float[i];
        // Copies the built array into a fresh one of the same length before upload.
        System.arraycopy(built, 0, data, 0, i);
        this.vertexBuffer = new VertexBuffer(data);
        this.building = false;
    }

    @Override
    public float getCount() {
        return this.particleCount;
    }

    @Override
    public ParticleState getState() {
        return this.state;
    }

    public void updateAttributes(ParticleShaderProgram particleShaderProgram) {
        if (this.building || this.particleCount < 1) {
            return;
        }
        // 28 is the byte stride of seven floats.
        this.vertexBuffer.setAttribute(0, particleShaderProgram.getPositionAttributeLocation(), 2, 28);
        this.vertexBuffer.setAttribute(2, particleShaderProgram.getSpeedAttributeLocation(), 1, 28);
        this.vertexBuffer.setAttribute(3, particleShaderProgram.getParticleStartTimeAttributeLocation(), 1, 28);
        this.vertexBuffer.setAttribute(4, particleShaderProgram.getAlphaAttributeLocation(), 1, 28);
        this.vertexBuffer.setAttribute(5, particleShaderProgram.getTextureIdAttributeLocation(), 1, 28);
        this.vertexBuffer.setAttribute(6, particleShaderProgram.getIndexAttributeLocation(), 1, 28);
    }

    public void draw() {
        // Mode 0 is GL_POINTS.
        GLES20.glDrawArrays(0, 0, this.particleCount);
    }
}

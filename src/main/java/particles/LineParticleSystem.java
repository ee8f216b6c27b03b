/*
 * Keeps lineCount lines of five vertices each in one array uploaded to a VertexBuffer.
 * update(Bounds) reads the four edges as alpha, progress, line width and active fraction, shows
 * the leading fraction of lines and advances each vertex's progress by elapsed time.
 * updateAttributes binds six slots to a TailShaderProgram, skipping while building is set, and
 * draw emits one strip per line.
 */
package particles;

import android.opengl.GLES20;

import buffers.VertexBuffer;
import precipitation4.Bounds;
import render.gl.TailShaderProgram;

import java.util.Random;

public class LineParticleSystem implements ParticleSource {
    private float alpha;
    private boolean building;
    private int particleCount;
    private final int lineCount;
    /**
     * Set at construction, so the first update measures time since the system was built.
     */
    private long lastUpdateTime = System.currentTimeMillis();
    private final float speedFactor = 0.33333334f;
    private float[] vertexData;

    private VertexBuffer vertexBuffer;
    private final FloatPair spawnRange;
    private final ParticleRandom randomizer;
    private ParticleState state;
    private float progress;
    private float lineWidth;

    public LineParticleSystem(ParticleRandom particleRandom, ParticleState particleState, FloatPair floatPair, int lineCount) {
        this.building = false;
        this.spawnRange = floatPair;
        this.randomizer = particleRandom;
        this.state = particleState;
        this.lineCount = lineCount;
        allocate();
    }

    private void allocate() {
        this.building = true;
        this.particleCount = this.lineCount * 5;
        float[] data = buildVertexData();
        this.vertexData = data;
        this.vertexBuffer = new VertexBuffer(data);
        this.building = false;
    }

    // 5 vertices per line, 8 floats per vertex; lines alternate their phase shift sign.
    private float[] buildVertexData() {
        float[] data = new float[this.particleCount * 8];
        int i = 0;
        Random random = new Random();
        float phaseShift = 0.0f;
        int lineIndex = 0;
        float amplitude = 0.0f;
        float posY = 0.0f;
        float posX = 0.0f;
        float startProgress = 0.0f;
        int tailIndex = 0;
        while (i < this.particleCount) {
            // Every fifth vertex starts a line: x, y, amplitude and start progress are drawn once
            // for its five vertices and the tail index restarts at 0.
            if (i % 5 == 0) {
                amplitude = random.nextFloat();
                posY = random.nextFloat();
                posX = random.nextFloat();
                startProgress = this.randomizer.randomBelow(1.0f);
                int nextLineIndex = lineIndex + 1;
                // Lines alternate -1, +1, -1, and so on.
                float shift = lineIndex % 2 == 0 ? -1.0f : 1.0f;
                lineIndex = nextLineIndex;
                tailIndex = 0;
                phaseShift = shift;
            }
            int i5 = i * 8;
            data[i5] = posX;
            data[i5 + 1] = posY;
            data[i5 + 2] = amplitude;
            data[i5 + 3] = startProgress;
            data[i5 + 4] = tailIndex;
            data[i5 + 5] = phaseShift;
            // Alpha starts at 0, hiding every line; slot 7 is never written and pads each vertex
            // to 8 floats.
            data[i5 + 6] = 0.0f;
            tailIndex++;
            i++;
        }
        return data;
    }

    private void updateActiveLines(float f) {
        // E.g. f = 0.5 with 7 lines: (int) 3.5 = 3 lines, so the first 15 vertices get alpha 1; f
        // of 1 or more shows all lines, 0 or less shows none.
        int i = ((int) (f * this.lineCount)) * 5;
        this.building = true;
        for (int i2 = 0; i2 < this.particleCount; i2++) {
            this.vertexData[(i2 * 8) + 6] = i2 < i ? 1.0f : 0.0f;
        }
        this.vertexBuffer.setData(this.vertexData);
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

    public void updateAttributes(TailShaderProgram tailShaderProgram) {
        if (this.building || this.particleCount < 1) {
            return;
        }
        // Offsets follow the slots written in buildVertexData; 32 is the byte stride of eight
        // floats.
        this.vertexBuffer.setAttribute(0, tailShaderProgram.getPositionAttributeLocation(), 2, 32);
        this.vertexBuffer.setAttribute(2, tailShaderProgram.getAmplitudeAttributeLocation(), 1, 32);
        this.vertexBuffer.setAttribute(3, tailShaderProgram.getParticleProgressAttributeLocation(), 1, 32);
        this.vertexBuffer.setAttribute(4, tailShaderProgram.getTailIndexAttributeLocation(), 1, 32);
        this.vertexBuffer.setAttribute(5, tailShaderProgram.getPhaseShiftAttributeLocation(), 1, 32);
        this.vertexBuffer.setAttribute(6, tailShaderProgram.getAlphaAttributeLocation(), 1, 32);
    }

    public void draw() {
        // A 3-pixel base plus one pixel per 35 units of lineWidth; lineWidth 70 gives 5.
        GLES20.glLineWidth((this.lineWidth * 1.0f) / 35.0f + 3.0f);
        // Mode 3 is GL_LINE_STRIP; separate calls keep one line's end from joining the next line's
        // start.
        for (int i = 0; i < this.particleCount; i += 5) {
            GLES20.glDrawArrays(3, i, 5);
        }
    }

    public float getAlpha() {
        return this.alpha;
    }

    public float getProgress() {
        return this.progress;
    }

    public int getVerticesPerLine() {
        return 5;
    }

    public void update(Bounds bounds) {
        if (bounds == null) {
            return;
        }
        this.alpha = bounds.getRight();
        this.progress = bounds.getBottom();
        this.lineWidth = bounds.getTop();
        updateActiveLines(bounds.getLeft());
        // Uses the old timestamp before the next line refreshes it; swapping the two would make
        // the elapsed time near zero and stall the motion.
        advancePhases(this.lastUpdateTime, this.lineWidth, this.vertexData);
        this.lastUpdateTime = System.currentTimeMillis();
    }

    // Moves each vertex's progress forward by the elapsed time, wrapping at 1.
    private void advancePhases(long lastTime, float f, float[] data) {
        float elapsedSeconds = ((float) (System.currentTimeMillis() - lastTime)) / 1000.0f;
        double d = f;
        // sqrt(f) over a logistic step centred at f = 0.25: f = 0.25 gives 0.5 / 2 = 0.25, and f =
        // 0 gives 0, so no movement.
        float speedScale = (float) (Math.sqrt(d) / (Math.exp((-3.0f) * ((4.0f * f) - 1.0f)) + 1.0d));
        int length = data.length / 8;
        for (int i = 0; i < length; i++) {
            int i2 = i * 8;
            int i3 = i2 + 3;
            float current = data[i3];
            // Vertices of a line share x and start progress, so they stay in step; e.g. 0.1 s,
            // speedScale 0.25, x 0.5 adds 0.1 * 0.25 / 3 * 0.95 ≈ 0.0079 before wrapping.
            data[i3] = (elapsedSeconds * speedScale * 0.33333334f * (data[i2] * 0.1f + 0.9f) + current) % 1.0f;
        }
    }
}

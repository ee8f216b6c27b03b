/*
 * Animates wind as short line strips of 5 vertices each, drawn with a wind shader. The buffer
 * holds 7 floats per vertex: x, y, direction sign, progress, vertex index within the line, phase
 * shift and visibility. update stores the wind values and marks a leading share of the lines as
 * visible. It then advances each vertex's progress by elapsed time and wind speed. bindBuffer maps
 * the floats to attributes, and draw renders each line separately with a width that depends on
 * wind speed.
 */
package no.renrolor.yr.opengl.vertexdata.particle;

import android.opengl.GLES20;

import java.util.Random;

import no.renrolor.yr.opengl.ParticleUpdate;
import no.renrolor.yr.opengl.programs.WindShaderProgram;
import no.renrolor.yr.opengl.util.Constants;
import no.renrolor.yr.opengl.vertexdata.VertexArray;

public class WindVertexData implements IParticleVertexData {

    /**
     * Constants
     */
    private static final int POSITION_COMPONENT_COUNT = 2;
    /**
     * Offset 2 holds a per-line sign of -1 or +1, not the wind angle stored in the angle field.
     */
    private static final int ANGLE_COMPONENT_COUNT = 1;
    private static final int PARTICLE_START_TIME_COMPONENT_COUNT = 1;
    private static final int PHASE_SHIFT_COUNT = 1;
    private static final int ALPHA_COMPONENT_COUNT = 1;
    private static final int TAB_INDEX_COMPONENT_COUNT = 1;
    private static final int PARTICLE_PROGRESS_COUNT = 1;
    private static final int NUM_DIMENSIONS = (POSITION_COMPONENT_COUNT + ANGLE_COMPONENT_COUNT + PARTICLE_START_TIME_COMPONENT_COUNT + PHASE_SHIFT_COUNT + TAB_INDEX_COMPONENT_COUNT + ALPHA_COMPONENT_COUNT + PARTICLE_PROGRESS_COUNT);
    private static final int STRIDE = (POSITION_COMPONENT_COUNT + ANGLE_COMPONENT_COUNT + PARTICLE_START_TIME_COMPONENT_COUNT + PHASE_SHIFT_COUNT + TAB_INDEX_COMPONENT_COUNT + ALPHA_COMPONENT_COUNT + PARTICLE_PROGRESS_COUNT) * Constants.BYTES_PER_FLOAT;
    private static final int LINE_VERTEX_COUNT = 5;
    /**
     * Progress sits in the slot filled with a start time at creation, so the random start time
     * becomes the initial progress.
     */
    private static final int PROGRESS_OFFSET = 3;
    /**
     * Variables
     */
    private final float SPEED_FACTOR = 1f / 3f;

    /**
     * True while vertexData is being written to the buffer; bindBuffer skips binding during that
     * time.
     */
    private boolean settingData = false;
    private final ParticleMovement particleMovement;
    private final ParticleAreaHelper particleAreaHelper;
    private ParticleAreaOpenGL particleAreaOpenGL;
    private VertexArray vertexArray;
    private int totalVertexCount;
    private final int maxLines;
    private float[] vertexData;
    /**
     * Set at construction, so the first update's elapsed time covers the whole period since this
     * object was created.
     */
    private long lastUpdate = System.currentTimeMillis();
    private float windSpeed;
    private float angle;
    private float tailLength;

    public WindVertexData(ParticleAreaHelper particleAreaHelper,
                          ParticleAreaOpenGL particleAreaOpenGL,
                          ParticleMovement particleMovement,
                          int maxLines) {
        this.particleMovement = particleMovement;
        this.particleAreaHelper = particleAreaHelper;
        this.particleAreaOpenGL = particleAreaOpenGL;
        this.maxLines = maxLines;
        createParticleBuffer();
    }

    /**
     * totalVertexCount must be set before generateParticles runs, because it sizes the array from
     * it. Every line starts out invisible.
     */
    private void createParticleBuffer() {
        settingData = true;
        totalVertexCount = maxLines * LINE_VERTEX_COUNT;
        vertexData = generateParticles();
        vertexArray = new VertexArray(vertexData);
        settingData = false;
    }

    private void setVisibleParticles(float particlesFactor) {
        // Truncated to whole lines before multiplying, so no line is ever partly visible. Example:
        // factor 0.5 with 30 lines gives 15 lines, or 75 vertices.
        int visibleVertexCount = ((int) (particlesFactor * maxLines)) * LINE_VERTEX_COUNT;
        settingData = true;
        for (int i = 0; i < totalVertexCount; i++) {
            float visible = i < visibleVertexCount ? 1f : 0f;
            vertexData[i * NUM_DIMENSIONS + 6] = visible;
        }
        // Copies the whole CPU array into the vertex buffer, including the progress values written
        // by the previous update.
        vertexArray.update(vertexData);
        settingData = false;
    }

    private float[] generateParticles() {
        float[] vertices = new float[totalVertexCount * NUM_DIMENSIONS];
        Random random = new Random();
        int idx = 0;
        float particle_start_time = 0.0F;
        float x = 0.0F;
        float y = 0.0F;
        float angle = 0.0F;
        int tabIndex = 0;
        float phase_shift = 0.0F;
        boolean leftHand;

        for (int i = 0; i < totalVertexCount; i++) {

            // 5 is LINE_VERTEX_COUNT written as a literal. Every fifth vertex starts a new line,
            // with its own random x, y, phase and start time.
            boolean newLine = i % 5 == 0;

            if (newLine) {
                // Lines alternate direction: even lines get -1 and odd lines get +1.
                leftHand = idx % 2 == 0; //idx even
                phase_shift = random.nextFloat();
                y = random.nextFloat();
                x = random.nextFloat();
                angle = leftHand ? -1f : 1f;
                idx += 1;
                particle_start_time = particleAreaHelper.getRandomStartTime(1);
                // Numbers the vertices 0 to 4 within each line, so the shader can tell the head
                // from the tail.
                tabIndex = 0;
            }

            int vertexOffset = i * NUM_DIMENSIONS;
            vertices[vertexOffset + 0] = x; // position
            vertices[vertexOffset + 1] = y;
            vertices[vertexOffset + 2] = angle;
            vertices[vertexOffset + 3] = particle_start_time;
            vertices[vertexOffset + 4] = tabIndex;
            vertices[vertexOffset + 5] = phase_shift;
            vertices[vertexOffset + 6] = 0f;
            tabIndex++;
        }
        return vertices;
    }

    public void bindBuffer(WindShaderProgram windShaderProgram) {
        if (settingData || totalVertexCount < 1) {
            return;
        }
        // Float offsets: position 0, sign 2, progress 3, in-line index 4, phase 5, visibility 6.
        // The visibility float is bound to the shader's alpha attribute.
        int dataOffset = 0;
        vertexArray.setVertexAttributePointer(dataOffset, windShaderProgram.getPositionLocation(), POSITION_COMPONENT_COUNT, STRIDE);
        dataOffset += POSITION_COMPONENT_COUNT;
        vertexArray.setVertexAttributePointer(dataOffset, windShaderProgram.getAngleLocation(), ANGLE_COMPONENT_COUNT, STRIDE);
        dataOffset += ANGLE_COMPONENT_COUNT;
        vertexArray.setVertexAttributePointer(dataOffset, windShaderProgram.getParticleProgressLocation(), PARTICLE_PROGRESS_COUNT, STRIDE);
        dataOffset += PARTICLE_PROGRESS_COUNT;
        vertexArray.setVertexAttributePointer(dataOffset, windShaderProgram.geTailIndexLocation(), TAB_INDEX_COMPONENT_COUNT, STRIDE);
        dataOffset += TAB_INDEX_COMPONENT_COUNT;
        vertexArray.setVertexAttributePointer(dataOffset, windShaderProgram.getPhaseShiftLocation(), PHASE_SHIFT_COUNT, STRIDE);
        dataOffset += PHASE_SHIFT_COUNT;
        vertexArray.setVertexAttributePointer(dataOffset, windShaderProgram.getAlphaLocation(), ALPHA_COMPONENT_COUNT, STRIDE);
    }

    @Override
    public ParticleAreaOpenGL getParticleAreaOpenGL() {
        return particleAreaOpenGL;
    }

    @Override
    public float getTotalVertexCount() {
        return totalVertexCount;
    }

    public void draw() {
        /* line width dependent upon wind speed */
        float range = 35f;
        // Example: a wind speed of 7 gives 7 / 35 + 3 = 3.2 pixels.
        float lineWidth = windSpeed * 1f / range + 3f;
        GLES20.glLineWidth(lineWidth);

        /* draw each line as its own strip */
        for (int i = 0; i < totalVertexCount; i += LINE_VERTEX_COUNT) {
            GLES20.glDrawArrays(GLES20.GL_LINE_STRIP, i, LINE_VERTEX_COUNT);
        }
    }

    public void update(ParticleUpdate particleUpdate) {
        // A null update leaves the stored values, the visibility and the progress unchanged.
        if (particleUpdate == null) return;
        this.angle = particleUpdate.getAngle();
        this.tailLength = particleUpdate.getTailLength();
        this.windSpeed = particleUpdate.getWindStrength();

        // Visibility is written and copied to the buffer before the progress advance below. The
        // new progress reaches the buffer on the next update call.
        setVisibleParticles(particleUpdate.getParticlesFactor());

        /* move the particles */
        updateParticleProgress(lastUpdate, windSpeed, vertexData);

        /* update time */
        lastUpdate = System.currentTimeMillis();
    }

    /**
     * elapsed is measured from the previous update, so the motion follows wall-clock time rather
     * than frame count.
     */
    private void updateParticleProgress(long lastUpdate, float windSpeed, float[] vertices) {
        float dtInSecond = (System.currentTimeMillis() - lastUpdate) / 1000f;
        // A logistic factor sqrt(w) / (1 + e^(-3(4w - 1))). Example: w = 0.25 gives 0.5 / 2 =
        // 0.25, and w = 1 gives about 1. Calm wind barely moves the lines.
        float velocity = (float) (Math.sqrt(windSpeed) / (1 + Math.exp(-3f * (4f * windSpeed - 1f))));
        int len = vertices.length / NUM_DIMENSIONS;
        float amortiseFactor = 0.1f; // spread of speed between the lines
        float scale, speed;
        int offset;
        for (int i = 0; i < len; i++) {
            offset = i * NUM_DIMENSIONS;
            // x is in [0, 1), so scale falls in [0.9, 1.0). Lines further right move up to 10%
            // faster, which keeps them from moving in lockstep.
            scale = (1f - amortiseFactor) + amortiseFactor * vertices[offset];
            speed = SPEED_FACTOR * scale * dtInSecond * velocity;
            // Wraps into [0, 1). Example: velocity 1, scale 1 and 16 ms add about 0.0053 per call.
            vertices[offset + PROGRESS_OFFSET] = (vertices[offset + PROGRESS_OFFSET] + speed) % 1f;
        }
    }

    public float getWindSpeed() {
        return windSpeed;
    }

    /**
     * @return Wind angle
     */
    public float getAngle(){
        return angle;
    }

    /**
     * @return Tail length
     */
    public float getTailLength(){
        return tailLength;
    }

    /**
     * @return Tail length steps
     */
    public int getTailSteps() {
        // The number of vertices in each line strip.
        return LINE_VERTEX_COUNT;
    }

    /**
     * Only swaps the stored area; the vertex data does not depend on it and is not rebuilt.
     */
    public void setParticleArea(ParticleAreaOpenGL particleAreaOpenGL) {
        this.particleAreaOpenGL = particleAreaOpenGL;
    }
}

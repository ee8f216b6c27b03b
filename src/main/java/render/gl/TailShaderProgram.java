/*
 * Drives the tail shader in three parts. The constructor looks up uniform and attribute locations
 * once, callers read the attribute locations to bind vertex data, and draw pushes per-frame
 * uniforms taken from a LineParticleSystem and Bounds. draw also builds a model-view matrix that
 * moves to the centre of the particle state's area and rotates about the z axis by the system's
 * alpha, and writes it through a reused FloatBuffer. The program must be made current with
 * useProgram before draw, because glUniform calls act on the current program.
 */
package render.gl;

import static android.opengl.GLES20.*;

import android.content.Context;

import matrix.Mat4;
import particles.LineParticleSystem;
import particles.ParticleState;
import precipitation4.Bounds;
import precipitation4.ShaderResources;

import java.nio.FloatBuffer;

public class TailShaderProgram extends ShaderProgram {
    // Uniform locations
    private final int projectionLocation;
    private final int modelViewLocation;
    private final int bottomLocation;
    private final int topLocation;
    private final int leftLocation;
    private final int rightLocation;
    private final int tailLengthLocation;
    private final int tailStepsLocation;
    private final int windStrengthLocation;

    // Attribute locations
    private final int positionAttributeLocation;
    private final int tailIndexAttributeLocation;
    private final int phaseShiftAttributeLocation;
    private final int amplitudeAttributeLocation;
    private final int alphaAttributeLocation;
    private final int particleProgressAttributeLocation;

    // Re-usable
    private FloatBuffer transformBuffer = FloatBuffer.wrap(new float[]{
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f
    });

    public TailShaderProgram(Context context) {
        super(context, ShaderResources.tailVertexShader, ShaderResources.tailFragmentShader);

        // Each lookup returns -1 for a name the linked shader does not actively use, and GL
        // silently ignores glUniform calls at location -1.
        projectionLocation = glGetUniformLocation(program, "u_Projection");
        modelViewLocation = glGetUniformLocation(program, "u_ModelView");
        bottomLocation = glGetUniformLocation(program, "u_Bottom");
        topLocation = glGetUniformLocation(program, "u_Top");
        leftLocation = glGetUniformLocation(program, "u_Left");
        rightLocation = glGetUniformLocation(program, "u_Right");
        tailLengthLocation = glGetUniformLocation(program, "u_TailLength");
        tailStepsLocation = glGetUniformLocation(program, "u_TailSteps");
        windStrengthLocation = glGetUniformLocation(program, "u_WindStrength");

        // Attribute lookups likewise return -1 for inactive attributes, and the getters below then
        // hand -1 to callers.
        positionAttributeLocation = glGetAttribLocation(program, "a_Position");
        tailIndexAttributeLocation = glGetAttribLocation(program, "a_TailIndex");
        phaseShiftAttributeLocation = glGetAttribLocation(program, "a_PhaseShift");
        amplitudeAttributeLocation = glGetAttribLocation(program, "a_Amplitude");
        alphaAttributeLocation = glGetAttribLocation(program, "a_Alpha");
        particleProgressAttributeLocation = glGetAttribLocation(program, "a_ParticleProgress");
    }

    public int getTailIndexAttributeLocation() {
        return tailIndexAttributeLocation;
    }

    public int getAlphaAttributeLocation() {
        return alphaAttributeLocation;
    }

    public int getAmplitudeAttributeLocation() {
        return amplitudeAttributeLocation;
    }

    public int getParticleProgressAttributeLocation() {
        return particleProgressAttributeLocation;
    }

    public int getPhaseShiftAttributeLocation() {
        return phaseShiftAttributeLocation;
    }

    public int getPositionAttributeLocation() {
        return positionAttributeLocation;
    }

    public void draw(float[] projectionMatrix, LineParticleSystem bursting, Bounds bounds) {
        // Pass in the projection matrix.
        glUniformMatrix4fv(projectionLocation, 1, false, projectionMatrix, 0);

        // Boundaries
        ParticleState state = bursting.getState();
        glUniform1f(topLocation, state.maxStart);
        glUniform1f(bottomLocation, state.endDrift);
        glUniform1f(leftLocation, state.minStart);
        glUniform1f(rightLocation, state.maxEnd);

        glUniform1f(windStrengthLocation, bounds.getTop());

        glUniform1f(tailLengthLocation, bursting.getProgress());

        glUniform1f(tailStepsLocation, bursting.getVerticesPerLine());

        // Finds the centre of the area; for example, minStart 0, spreadX 2, endDrift -1 and
        // spreadY 2 give (1, 0).
        float cx = state.minStart + state.spreadX / 2f;
        float cy = state.endDrift + state.spreadY / 2f;

        // The angle is 3π/2 minus alpha converted from degrees to radians, so alpha 90 gives π and
        // alpha 0 gives 3π/2.
        Mat4 transMatrix = new Mat4(1f)
                .translate(cx, cy, 0)
                .rotate((float) (3f / 2f * Math.PI - bursting.getAlpha() / 360f * Math.PI * 2f), 0, 0, 1f);
        // Writes into the one buffer kept on the instance, so draw allocates no buffer per frame,
        // although it still creates a Mat4 on each call.
        transMatrix.write(transformBuffer);

        glUniformMatrix4fv(modelViewLocation, 1, false, transformBuffer);
    }
}

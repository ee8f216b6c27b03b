/*
 * Wraps the wind shader: it caches uniform and attribute locations and exposes the attribute
 * locations for binding wind vertex data. On each setUniforms call it uploads the projection, area
 * bounds, wind strength and tail length and steps. It also uploads a model-view matrix built from
 * the area centre and the wind angle. Linking and the shared name constants come from
 * BaseShaderProgram. Unlike the particle programs, it sets no time, alpha, point size or texture
 * uniforms. useProgram must be called before setUniforms.
 */
package no.renrolor.yr.opengl.programs;

import android.content.Context;
import android.opengl.GLES20;

import glm_.mat4x4.Mat4;

import java.nio.FloatBuffer;

import no.renrolor.yr.opengl.ParticleUpdate;
import no.renrolor.yr.opengl.R;
import no.renrolor.yr.opengl.vertexdata.particle.ParticleAreaOpenGL;
import no.renrolor.yr.opengl.vertexdata.particle.WindVertexData;

public class WindShaderProgram extends BaseShaderProgram {
    private static final String U_PROJECTION = "u_Projection";
    private static final String U_MODELVIEW_MATRIX = "u_ModelView";
    private static final String A_TAIL_INDEX = "a_TailIndex";
    private static final String A_PHASE_SHIFT = "a_PhaseShift";
    private static final String A_ALPHA = "a_Alpha";
    private static final String A_AMPLITUDE = "a_Amplitude";
    private static final String A_PARTICLE_PROGRESS = "a_ParticleProgress";

    /**
     * The shader names are u_TailLength and u_TailSteps; the Java constants and fields say Line
     * for the same values.
     */
    private static final String U_LINE_LENGTH = "u_TailLength";
    private static final String U_LINE_STEPS = "u_TailSteps";

    private static final String U_WIND_STRENGTH = "u_WindStrength";

    /**
     * Looked up once in the constructor; any -1 marks a name the linked shader lacks, and sets to
     * it are ignored.
     */
    private final int uProjection;
    private final int uModelView;
    private final int uBottomLocation;
    private final int uTopLocation;
    private final int uLeftLocation;
    private final int uRightLocation;
    private final int uLineLength;
    private final int uLineSteps;
    private final int uWindStrengthLocation;
    private final int aPositionLocation;
    private final int aTailIndex;
    private final int aPhaseShift;
    private final int aAmplitude;
    private final int aAlpha;
    private final int aParticleProgress;

    //only initialize as float_buffer once to save one malloc.
    private FloatBuffer modelviewMatrix = FloatBuffer.wrap(new float[]{1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f});

    public WindShaderProgram(Context context) {
        super(context, R.raw.wind_vertex_shader, R.raw.wind_fragment_shader);

        uProjection = GLES20.glGetUniformLocation(program, U_PROJECTION);
        uModelView = GLES20.glGetUniformLocation(program, U_MODELVIEW_MATRIX);

        uBottomLocation = GLES20.glGetUniformLocation(program, U_BOTTOM);
        uTopLocation = GLES20.glGetUniformLocation(program, U_TOP);
        uLeftLocation = GLES20.glGetUniformLocation(program, U_LEFT);
        uRightLocation = GLES20.glGetUniformLocation(program, U_RIGHT);

        uLineLength = GLES20.glGetUniformLocation(program, U_LINE_LENGTH);
        uLineSteps = GLES20.glGetUniformLocation(program, U_LINE_STEPS);
        uWindStrengthLocation = GLES20.glGetUniformLocation(program, U_WIND_STRENGTH);

        aPositionLocation = GLES20.glGetAttribLocation(program, A_POSITION);
        aTailIndex = GLES20.glGetAttribLocation(program, A_TAIL_INDEX);
        aPhaseShift = GLES20.glGetAttribLocation(program, A_PHASE_SHIFT);
        aAmplitude = GLES20.glGetAttribLocation(program, A_AMPLITUDE);
        aAlpha = GLES20.glGetAttribLocation(program, A_ALPHA);
        aParticleProgress = GLES20.glGetAttribLocation(program, A_PARTICLE_PROGRESS);
    }

    public int geTailIndexLocation() {
        return aTailIndex;
    }

    public int getPhaseShiftLocation() {
        return aPhaseShift;
    }

    public int getAlphaLocation() {
        return aAlpha;
    }

    /**
     * Returns the location of the a_Amplitude attribute.
     */
    public int getAngleLocation() {
        return aAmplitude;
    }

    public int getParticleProgressLocation() {
        return aParticleProgress;
    }

    public int getPositionLocation() {
        return aPositionLocation;
    }

    /**
     * The orientation array is uploaded as u_Projection. The area bounds and tail values come from
     * windVertexData, and the wind strength from particleUpdate.
     */
    public void setUniforms(float[] orientation, WindVertexData windVertexData, ParticleUpdate particleUpdate) {
        GLES20.glUniformMatrix4fv(uProjection, 1, false, orientation, 0);
        ParticleAreaOpenGL particleAreaOpenGL = windVertexData.getParticleAreaOpenGL();
        GLES20.glUniform1f(uTopLocation, particleAreaOpenGL.glTop);
        GLES20.glUniform1f(uBottomLocation, particleAreaOpenGL.glBottom);
        GLES20.glUniform1f(uLeftLocation, particleAreaOpenGL.glLeft);
        GLES20.glUniform1f(uRightLocation, particleAreaOpenGL.glRight);
        GLES20.glUniform1f(uWindStrengthLocation, particleUpdate.getWindStrength());
        GLES20.glUniform1f(uLineLength, windVertexData.getTailLength());
        GLES20.glUniform1f(uLineSteps, windVertexData.getTailSteps());


        //create modelview matrix
        new Mat4(1f).translate(particleAreaOpenGL.glLeft + particleAreaOpenGL.glWidth / 2f, particleAreaOpenGL.glBottom + particleAreaOpenGL.glHeight / 2f, 0f)
                .rotate((float) ((2f * Math.PI * 0.75) - ((windVertexData.getAngle() / 360.0f) * Math.PI * 2.0)), 0.0f, 0.0f, 1.0f).to(modelviewMatrix);

        // The matrix built just above is a translation to the area centre times a rotation about
        // z. Model vertices therefore turn about their origin first, then move to the centre. The
        // rotation is 1.5π minus the wind angle in degrees converted to radians. Angle 0 gives
        // 1.5π, 90 gives π and 270 gives 0, so a larger angle turns further clockwise.
        GLES20.glUniformMatrix4fv(uModelView, 1, false, modelviewMatrix);
    }

}

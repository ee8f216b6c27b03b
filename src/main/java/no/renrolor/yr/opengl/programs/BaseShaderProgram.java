/*
 * Reads vertex and fragment shader source from Android raw resources, links them into one GL
 * program through ShaderHelper, and keeps its handle in program for subclasses. Subclasses look up
 * uniform and attribute locations by the shared name constants below. They then set values, which
 * land on whichever program is current.
 */
package no.renrolor.yr.opengl.programs;

import android.content.Context;
import android.opengl.GLES20;

import app.util.ShaderHelper;
import no.renrolor.yr.opengl.util.TextResourceReader;

public abstract class BaseShaderProgram {
    /**
     * Each string must match the variable name in the shader text exactly, or the lookup returns
     * -1 and values set there are silently ignored by GL.
     */
    static final String U_MATRIX = "u_Matrix";
    static final String U_TIME = "u_Time";
    static final String U_POINT_SIZE = "u_PointSize";
    static final String A_POSITION = "a_Position";
    static final String A_ALPHA = "a_Alpha";
    static final String A_SPEED ="a_Speed";
    static final String A_INDEX ="a_Index";
    static final String A_PARTICLE_START_TIME = "a_ParticleStartTime";
    static final String U_ALPHA = "u_Alpha";
    static final String A_TEXTURE_ID = "a_TextureId";
    static final String U_TEXTURE_UNIT = "u_TextureUnit";
    static final String U_TEXTURE_UNIT_2 = "u_TextureUnit2";
    static final String U_TEXTURE_UNIT_3 = "u_TextureUnit3";
    static final String U_BOTTOM = "u_Bottom";
    static final String U_TOP = "u_Top";
    static final String U_LEFT = "u_Left";
    static final String U_RIGHT = "u_Right";

    /**
     * The shader name is the singular u_MaxParticle and must stay in step with the shader source.
     */
    static final String U_MAX_PARTICLES = "u_MaxParticle";


    // Shader program

    final int program;

    BaseShaderProgram(Context context, int vertexShaderResourceId, int fragmentShaderResourceId) {
        program = ShaderHelper.createProgram(
                TextResourceReader.readTextFileFromResource(context, vertexShaderResourceId),
                TextResourceReader.readTextFileFromResource(context, fragmentShaderResourceId)
        );
    }

    /**
     * glUniform calls apply to the current program, so call this before any subclass setUniforms.
     */
    public void useProgram() {
        GLES20.glUseProgram(program);
    }


}

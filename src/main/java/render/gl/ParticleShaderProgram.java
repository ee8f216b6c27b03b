package render.gl;

import static android.opengl.GLES20.*;

import android.content.Context;

import app.util.DebugFlags;
import app.util.ShaderHelper;
import particles.ParticleSource;
import particles.ParticleState;
import precipitation4.Bounds;

/**
 * Shared by the point-particle programs. Subclasses choose the shader pair and the point size, and
 * every uniform and attribute name here must match both shaders.
 */
public abstract class ParticleShaderProgram extends ShaderProgram {
    // Uniform locations
    private final int windStrengthLocation;
    private final int matrixLocation;
    private final int textureUnitLocation;
    private final int textureUnit2Location;
    private final int textureUnit3Location;
    private final int timeLocation;
    private final int pointSizeLocation;
    private final int alphaLocation;
    private final int bottomLocation;
    private final int topLocation;
    private final int leftLocation;
    private final int rightLocation;
    private final int maxParticleLocation;
    // Attribute locations
    private final int positionAttributeLocation;
    private final int speedAttributeLocation;
    private final int particleStartTimeAttributeLocation;
    private final int alphaAttributeLocation;
    private final int textureIdAttributeLocation;
    private final int indexAttributeLocation;
    // Params
    private final int pointSize;

    /**
     * Any name the linked program lacks gets location -1. GL ignores uniforms set at -1, so a
     * renamed shader variable fails silently.
     */
    ParticleShaderProgram(Context context, int vertexShaderResource, int fragmentShaderResource, int pointSize) {
        super(context, vertexShaderResource, fragmentShaderResource);
        this.pointSize = pointSize;

        // Retrieve uniform locations for the shader program.
        windStrengthLocation = glGetUniformLocation(program, "u_WindStrength");
        matrixLocation = glGetUniformLocation(program, "u_Matrix");
        textureUnitLocation = glGetUniformLocation(program, "u_TextureUnit");
        textureUnit2Location = glGetUniformLocation(program, "u_TextureUnit2");
        textureUnit3Location = glGetUniformLocation(program, "u_TextureUnit3");
        timeLocation = glGetUniformLocation(program, "u_Time");
        pointSizeLocation = glGetUniformLocation(program, "u_PointSize");
        alphaLocation = glGetUniformLocation(program, "u_Alpha");
        bottomLocation = glGetUniformLocation(program, "u_Bottom");
        topLocation = glGetUniformLocation(program, "u_Top");
        leftLocation = glGetUniformLocation(program, "u_Left");
        rightLocation = glGetUniformLocation(program, "u_Right");
        maxParticleLocation = glGetUniformLocation(program, "u_MaxParticle");

        // Retrieve attribute locations for the shader program.
        positionAttributeLocation = glGetAttribLocation(program, "a_Position");
        speedAttributeLocation = glGetAttribLocation(program, "a_Speed");
        particleStartTimeAttributeLocation = glGetAttribLocation(program, "a_ParticleStartTime");
        alphaAttributeLocation = glGetAttribLocation(program, "a_Alpha");
        textureIdAttributeLocation = glGetAttribLocation(program, "a_TextureId");
        indexAttributeLocation = glGetAttribLocation(program, "a_Index");

        // Validation runs only when the debug flag is set.
        if (DebugFlags.DEBUG) {
            ShaderHelper.validateProgram(program);
        }
    }

    /**
     * Binds up to three textures to units 0, 1 and 2 in array order. A null or empty array binds
     * nothing, and entries past the third are ignored.
     */
    private void bindTextures(int[] texture) {
        if (texture != null) {
            if (texture.length > 0) {
                // Set the active texture unit to texture unit 0.
                glActiveTexture(GL_TEXTURE0);

                // Bind the texture to this unit.
                glBindTexture(GL_TEXTURE_2D, texture[0]);

                // Tell the texture uniform sampler to use this texture in the shader by binding to texture unit 0.
                glUniform1i(textureUnitLocation, 0);
            }
            if (texture.length > 1) {
                // Set the active texture unit to texture unit 1.
                glActiveTexture(GL_TEXTURE1);

                // Bind the texture to this unit.
                glBindTexture(GL_TEXTURE_2D, texture[1]);

                // Tell the texture uniform sampler to use this texture in the shader by binding to texture unit 1.
                glUniform1i(textureUnit2Location, 1);
            }
            if (texture.length > 2) {
                // Set the active texture unit to texture unit 2.
                glActiveTexture(GL_TEXTURE2);

                // Bind the texture to this unit.
                glBindTexture(GL_TEXTURE_2D, texture[2]);

                // Tell the texture uniform sampler to use this texture in the shader by binding to texture unit 2.
                glUniform1i(textureUnit3Location, 2);
            }
        }
    }

    public int getAlphaAttributeLocation() {
        return alphaAttributeLocation;
    }

    public int getIndexAttributeLocation() {
        return indexAttributeLocation;
    }

    public int getParticleStartTimeAttributeLocation() {
        return particleStartTimeAttributeLocation;
    }

    public int getPositionAttributeLocation() {
        return positionAttributeLocation;
    }

    public int getSpeedAttributeLocation() {
        return speedAttributeLocation;
    }

    public int getTextureIdAttributeLocation() {
        return textureIdAttributeLocation;
    }

    /**
     * glUniform calls apply to the program in use, so call useProgram first. The integer point
     * size is sent as a float.
     */
    public void draw(float[] matrix, float elapsedTime, int[] textures, float alpha, ParticleSource source, Bounds bounds) {
        // Pass in the combined matrix.
        glUniformMatrix4fv(matrixLocation, 1, false, matrix, 0);

        // Pass in the time.
        glUniform1f(timeLocation, elapsedTime);

        // Pass in the point size.
        glUniform1f(pointSizeLocation, pointSize);

        // Pass in the alpha.
        glUniform1f(alphaLocation, alpha);

        // Boundaries
        ParticleState state = source.getState();
        // Each boundary uniform takes the ParticleState field paired here. Keep this pairing in
        // step with the shader.
        glUniform1f(topLocation, state.maxStart);
        glUniform1f(bottomLocation, state.endDrift);
        glUniform1f(leftLocation, state.minStart);
        glUniform1f(rightLocation, state.maxEnd);

        // The left bound scales the particle count without rounding. For example, 0.25 with 400
        // particles gives 100.0.
        float positionPercent = bounds.getLeft();
        float maxParticle = positionPercent * source.getCount();
        glUniform1f(maxParticleLocation, maxParticle);

        // The top bound is sent as the wind strength.
        glUniform1f(windStrengthLocation, bounds.getTop());

        // Binding the textures
        bindTextures(textures);
    }

}

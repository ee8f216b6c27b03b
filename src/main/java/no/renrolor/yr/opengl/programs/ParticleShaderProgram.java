/*
 * Caches every uniform and attribute location of a particle shader built from the given resources,
 * then feeds it per-frame values. A renderer calls useProgram, then setUniforms with the matrix,
 * elapsed time, texture IDs, alpha, vertex data and update state. It reads the attribute getters
 * to bind its vertex arrays. The point size is fixed per subclass when it is built and re-sent on
 * every setUniforms call.
 */
package no.renrolor.yr.opengl.programs;

import android.content.Context;
import android.opengl.GLES20;

import no.renrolor.yr.opengl.ParticleUpdate;
import no.renrolor.yr.opengl.util.Constants;
import app.util.ShaderHelper;
import no.renrolor.yr.opengl.vertexdata.particle.IParticleVertexData;
import no.renrolor.yr.opengl.vertexdata.particle.ParticleAreaOpenGL;

public abstract class ParticleShaderProgram extends BaseShaderProgram {

    /**
     * Locations are looked up once in the constructor; -1 means the linked shader has no active
     * variable of that name, and GL then ignores sets to it.
     */
    private final int uMatrixLocation;
    private final int uTextureUnitLocation;
    private final int uTextureUnitLocation2;
    private final int uTextureUnitLocation3;
    private final int uTimeLocation;
    private final int uPointSizeLocation;
    private final int uAlphaLocation;
    private final int uBottomLocation;
    private final int uTopLocation;
    private final int uLeftLocation;
    private final int uRightLocation;
    private final int uMaxParticle;
    private final int aPositionLocation;
    private final int aSpeedLocation;
    private final int aParticleStartTimeLocation;
    private final int aAlphaLocation;
    private final int aTextureIdLocation;
    private final int aIndexLocation;
    /**
     * Size in pixels passed in by the subclass, uploaded as the float u_PointSize.
     */
    private final int particleSize;
    private final int uWindStrengthLocation;

    private static final String U_WIND_STRENGTH = "u_WindStrength";

    /**
     * The lookups rely on program already being linked by the super constructor.
     */
    ParticleShaderProgram(Context context, int vertexShaderResourceId, int fragmentShaderResourceId, int particleSize) {
        super(context, vertexShaderResourceId, fragmentShaderResourceId);

        uMatrixLocation = GLES20.glGetUniformLocation(program, U_MATRIX);
        uTextureUnitLocation = GLES20.glGetUniformLocation(program, U_TEXTURE_UNIT);
        uTextureUnitLocation2 = GLES20.glGetUniformLocation(program, U_TEXTURE_UNIT_2);
        uTextureUnitLocation3 = GLES20.glGetUniformLocation(program, U_TEXTURE_UNIT_3);
        uTimeLocation = GLES20.glGetUniformLocation(program, U_TIME);
        uPointSizeLocation = GLES20.glGetUniformLocation(program, U_POINT_SIZE);
        uAlphaLocation = GLES20.glGetUniformLocation(program, U_ALPHA);
        uBottomLocation = GLES20.glGetUniformLocation(program, U_BOTTOM);
        uTopLocation = GLES20.glGetUniformLocation(program, U_TOP);
        uLeftLocation = GLES20.glGetUniformLocation(program, U_LEFT);
        uRightLocation = GLES20.glGetUniformLocation(program, U_RIGHT);
        uMaxParticle = GLES20.glGetUniformLocation(program, U_MAX_PARTICLES);
        uWindStrengthLocation = GLES20.glGetUniformLocation(program, U_WIND_STRENGTH);

        aPositionLocation = GLES20.glGetAttribLocation(program, A_POSITION);
        aSpeedLocation = GLES20.glGetAttribLocation(program, A_SPEED);
        aParticleStartTimeLocation = GLES20.glGetAttribLocation(program, A_PARTICLE_START_TIME);
        aAlphaLocation = GLES20.glGetAttribLocation(program, A_ALPHA);
        aTextureIdLocation = GLES20.glGetAttribLocation(program, A_TEXTURE_ID);
        aIndexLocation = GLES20.glGetAttribLocation(program, A_INDEX);
        this.particleSize = particleSize;
        // Validation runs only when Constants.LOGGING_ON is true.
        if(Constants.LOGGING_ON) {
            ShaderHelper.validateProgram(program);
        }
    }

    public int getPositionAttributeLocation() {
        return aPositionLocation;
    }

    /**
     * Uploads everything the shader reads per frame, with useProgram called first. The area bounds
     * come from vertexData, and wind strength and the particle factor come from particleUpdate.
     * Textures are bound last through setTexture.
     */
    public void setUniforms(float[] matrix, float elapsedTime, int[] textureId, float alpha, IParticleVertexData vertexData, ParticleUpdate particleUpdate) {
        GLES20.glUniformMatrix4fv(uMatrixLocation, 1, false, matrix, 0);
        GLES20.glUniform1f(uTimeLocation, elapsedTime);
        GLES20.glUniform1f(uPointSizeLocation, particleSize);
        GLES20.glUniform1f(uAlphaLocation, alpha);
        ParticleAreaOpenGL particleAreaOpenGL = vertexData.getParticleAreaOpenGL();
        GLES20.glUniform1f(uTopLocation, particleAreaOpenGL.glTop);
        GLES20.glUniform1f(uBottomLocation, particleAreaOpenGL.glBottom);
        GLES20.glUniform1f(uLeftLocation, particleAreaOpenGL.glLeft);
        GLES20.glUniform1f(uRightLocation, particleAreaOpenGL.glRight);
        // The visible particle cap scales the total vertex count. For example, 1000 vertices with
        // a factor of 0.5 upload 500.0.
        float maxParticle = vertexData.getTotalVertexCount() * particleUpdate.getParticlesFactor();
        GLES20.glUniform1f(uMaxParticle, maxParticle);
        GLES20.glUniform1f(uWindStrengthLocation, particleUpdate.getWindStrength());
        setTexture(textureId);
    }

    /**
     * Binds up to three textures to units 0, 1 and 2 in array order. With two IDs, only units 0
     * and 1 are bound and u_TextureUnit3 keeps its earlier value. A null or empty array binds
     * nothing, and IDs past the third are ignored.
     */
    private void setTexture(int[] textureId) {
        if (textureId != null) {
            if (textureId.length > 0) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId[0]);
                // A sampler uniform takes the texture unit index, not the texture ID.
                GLES20.glUniform1i(uTextureUnitLocation, 0);
            }

            if (textureId.length > 1) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId[1]);
                GLES20.glUniform1i(uTextureUnitLocation2, 1);
            }

            if (textureId.length > 2) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId[2]);
                GLES20.glUniform1i(uTextureUnitLocation3, 2);
            }
        }
    }

    /**
     * Attribute getters return the cached location as looked up, so -1 is possible if the shader
     * drops the attribute.
     */
    public int getSpeedAttributeLocation() {
        return aSpeedLocation;
    }

    public int getParticleStartTimeLocation() {
        return aParticleStartTimeLocation;
    }

    public int getAlphaLocation() {
        return aAlphaLocation;
    }

    public int getTextureIdLocation() {
        return aTextureIdLocation;
    }

    public int getIndexLocation() {
        return aIndexLocation;
    }
}

/*
 * Mutable GL-space rectangle of a particle area, together with its particle cap.
 * ParticleAreaHelper fills it, and the vertex data classes read it.
 */
package no.renrolor.yr.opengl.vertexdata.particle;

public class ParticleAreaOpenGL {

    public float glWidth;
    public float glHeight;
    public float glLeft;
    public float glRight;
    public float glTop;
    public float glBottom;
    /**
     * Stored as float; ParticleVertexData truncates it to int when sizing its buffer.
     */
    public float maxParticles;

    /**
     * Uses the current edges rather than glWidth and glHeight. Example: width 3 and height 4 give
     * 5.
     */
    public float getMaxTravelDistance() {
        float xDiff = glRight - glLeft;
        float yDiff = glTop - glBottom;

        // diagonal of the area
        float maxTravelDistance = (float) Math.sqrt(Math.pow(xDiff, 2) + Math.pow(yDiff, 2)) * 1f;
        return maxTravelDistance;
    }
}

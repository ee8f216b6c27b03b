/*
 * Common read access to a particle set's GL area and its vertex count.
 */
package no.renrolor.yr.opengl.vertexdata.particle;

public interface IParticleVertexData {
    ParticleAreaOpenGL getParticleAreaOpenGL();
    float getTotalVertexCount();
}

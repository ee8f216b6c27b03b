/*
 * Lets callers read a particle system's ParticleState and its vertex count as a float.
 */
package particles;

public interface ParticleSource {
    ParticleState getState();

    float getCount();
}

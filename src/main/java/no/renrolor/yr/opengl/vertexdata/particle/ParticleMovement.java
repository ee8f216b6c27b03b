/*
 * Speed bounds for a particle set. ParticleAreaHelper reads them through package-private getters
 * to draw random speeds.
 */
package no.renrolor.yr.opengl.vertexdata.particle;

public class ParticleMovement {

    private final float minSpeed;
    private final float maxSpeed;

    public ParticleMovement(float minSpeed, float maxSpeed) {
		this.minSpeed = minSpeed;
		this.maxSpeed = maxSpeed;
	}

    float getMinSpeed() {
        return minSpeed;
    }

    float getMaxSpeed() {
        return maxSpeed;
    }
}

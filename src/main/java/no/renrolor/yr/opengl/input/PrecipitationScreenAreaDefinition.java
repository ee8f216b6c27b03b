/*
 * A plain mutable holder: each area is stored by its own setter and returned unchanged by its
 * getter.
 */
package no.renrolor.yr.opengl.input;

/**
 * The screen areas of the rain, snow and wind particles of one visualization.
 */
public class PrecipitationScreenAreaDefinition {
    /**
     * Each area is null until its setter is called, so a reader must handle a definition in which
     * only some areas are set.
     */
    private ParticleAreaViewport rainParticleArea;
    private ParticleAreaViewport snowParticleArea;
    private ParticleAreaViewport windParticleArea;

    public ParticleAreaViewport getRainParticleArea() {
        return rainParticleArea;
    }

    public void setRainParticleArea(ParticleAreaViewport rainParticleArea) {
        this.rainParticleArea = rainParticleArea;
    }

    public ParticleAreaViewport getSnowParticleArea() {
        return snowParticleArea;
    }

    public void setSnowParticleArea(ParticleAreaViewport snowParticleArea) {
        this.snowParticleArea = snowParticleArea;
    }

    public ParticleAreaViewport getWindParticleArea() {
        return windParticleArea;
    }

    public void setWindParticleArea(ParticleAreaViewport windParticleArea) {
        this.windParticleArea = windParticleArea;
    }
}

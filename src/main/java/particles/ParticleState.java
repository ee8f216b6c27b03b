/*
 * Mutable GL-unit spawn bounds and scale, filled by ParticleRandom.createState and read by the
 * particle systems.
 */
package particles;

public class ParticleState {
    public float endDrift;
    public float maxEnd;
    public float maxStart;
    public float minStart;
    public float pixelScale;
    public float spreadX;
    public float spreadY;
}

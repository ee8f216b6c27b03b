package precipitation4;

/**
 * Four floats handed to the particle programs each frame. The point programs read left as the
 * shown fraction of particles and top as the wind strength; LineParticleSystem reads left as the
 * shown fraction of lines, top as line width/speed, right as the angle and bottom as the tail length.
 */
public class Bounds {
    private float left;
    private float top;
    private float right;
    private float bottom;

    public Bounds(float left, float top, float right, float bottom) {
        set(left, top, right, bottom);
    }

    public void set(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }
}

// Stand-in for kotlin-graphics glm's Mat4 (io.github.kotlin-graphics:glm is not served): column-major 4x4 float matrix.
package glm_.mat4x4;

import java.nio.FloatBuffer;

public class Mat4 {
    /** Column-major: element (column c, row r) is at index c * 4 + r, as OpenGL expects. */
    public final float[] array = new float[16];

    /** A diagonal matrix with s on the diagonal; Mat4(1f) is the identity. */
    public Mat4(float s) {
        array[0] = s;
        array[5] = s;
        array[10] = s;
        array[15] = s;
    }

    public Mat4() {
        this(1f);
    }

    private Mat4(float[] values) {
        System.arraycopy(values, 0, array, 0, 16);
    }

    public float get(int column, int row) {
        return array[column * 4 + row];
    }

    /** this * other */
    public Mat4 times(Mat4 other) {
        float[] result = new float[16];
        for (int c = 0; c < 4; c++) {
            for (int r = 0; r < 4; r++) {
                float sum = 0f;
                for (int k = 0; k < 4; k++) {
                    sum += array[k * 4 + r] * other.array[c * 4 + k];
                }
                result[c * 4 + r] = sum;
            }
        }
        return new Mat4(result);
    }

    /** this * T(x, y, z), as glm's translate. */
    public Mat4 translate(float x, float y, float z) {
        Mat4 t = new Mat4(1f);
        t.array[12] = x;
        t.array[13] = y;
        t.array[14] = z;
        return times(t);
    }

    /** this * R(angle in radians about the axis (x, y, z)), as glm's rotate. */
    public Mat4 rotate(float angle, float x, float y, float z) {
        float length = (float) Math.sqrt(x * x + y * y + z * z);
        float ax = x / length;
        float ay = y / length;
        float az = z / length;
        float c = (float) Math.cos(angle);
        float s = (float) Math.sin(angle);
        float t = 1f - c;
        Mat4 r = new Mat4(1f);
        r.array[0] = c + ax * ax * t;
        r.array[1] = ay * ax * t + az * s;
        r.array[2] = az * ax * t - ay * s;
        r.array[4] = ax * ay * t - az * s;
        r.array[5] = c + ay * ay * t;
        r.array[6] = az * ay * t + ax * s;
        r.array[8] = ax * az * t + ay * s;
        r.array[9] = ay * az * t - ax * s;
        r.array[10] = c + az * az * t;
        return times(r);
    }

    /** Writes the 16 values column-major from the buffer's index 0 and returns the buffer. */
    public FloatBuffer to(FloatBuffer buffer) {
        for (int i = 0; i < 16; i++) {
            buffer.put(i, array[i]);
        }
        return buffer;
    }
}

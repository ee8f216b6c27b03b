// Stand-in for kotlin-graphics glm (not served): the rotate/translate functions, Number-to-float conversion and float-buffer interface that matrix.Mat4 calls.
package linalg

import java.nio.FloatBuffer
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import matrix.Mat4

/** Something that can write its floats into a FloatBuffer. */
interface CloudGroup {
    fun writeTo(buf: FloatBuffer, offset: Int): FloatBuffer

    /** Writes from the buffer's current position. */
    fun write(buf: FloatBuffer): FloatBuffer = writeTo(buf, buf.position())
}

fun toFloatValue(value: Number): Float = value.toFloat()

/** glm's matrix functions on column-major matrices (m[column, row]). */
object CloudBuilder {
    /** res = m * R, R the rotation by angle (radians) about the axis (x, y, z). */
    fun rotate(m: Mat4, angle: Float, x: Float, y: Float, z: Float, res: Mat4): Mat4 {
        val c = cos(angle)
        val s = sin(angle)
        val length = sqrt(x * x + y * y + z * z)
        val ax = x / length
        val ay = y / length
        val az = z / length
        val r = arrayOf(
            floatArrayOf(c + (1 - c) * ax * ax, (1 - c) * ax * ay + s * az, (1 - c) * ax * az - s * ay),
            floatArrayOf((1 - c) * ay * ax - s * az, c + (1 - c) * ay * ay, (1 - c) * ay * az + s * ax),
            floatArrayOf((1 - c) * az * ax + s * ay, (1 - c) * az * ay - s * ax, c + (1 - c) * az * az),
        )
        val out = Array(4) { column -> FloatArray(4) { row -> m[column, row] } }
        for (column in 0..2) {
            for (row in 0..3) {
                out[column][row] = m[0, row] * r[column][0] + m[1, row] * r[column][1] + m[2, row] * r[column][2]
            }
        }
        for (column in 0..3) for (row in 0..3) res[column, row] = out[column][row]
        return res
    }

    /** res = m * T, T the translation by (x, y, z). */
    fun translate(m: Mat4, x: Float, y: Float, z: Float, res: Mat4): Mat4 {
        val last = FloatArray(4) { row -> m[0, row] * x + m[1, row] * y + m[2, row] * z + m[3, row] }
        for (column in 0..2) for (row in 0..3) res[column, row] = m[column, row]
        for (row in 0..3) res[3, row] = last[row]
        return res
    }
}

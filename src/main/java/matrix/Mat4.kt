package matrix

import java.nio.FloatBuffer
import linalg.CloudBuilder
import linalg.CloudGroup
import linalg.toFloatValue
import vector.Vector4
import buffers.writeFloat

/**
 * A 4x4 column major float matrix, aka `mat4`
 */
class Mat4 : Matrix2<Float>, CloudGroup {

    /**
     * Internal values of this matrix, in column/row order
     */
    private val values: FloatArray

    /**
     * Create a new [Mat4], with the specified scale. All other values will be 0.
     */
    constructor(scale: Number) : this(scale, scale, scale, scale)

    /**
     * Create a new [Mat4] with [x], [y], [z] and [w] on its diagonal. All other values will be 0.
     */
    constructor(x: Number, y: Number, z: Number, w: Number) : this(
        x, 0, 0, 0,
        0, y, 0, 0,
        0, 0, z, 0,
        0, 0, 0, w
    )

    /**
     * Create a new [Mat4] from the given values, column by column.
     */
    constructor(
        x0: Number, y0: Number, z0: Number, w0: Number,
        x1: Number, y1: Number, z1: Number, w1: Number,
        x2: Number, y2: Number, z2: Number, w2: Number,
        x3: Number, y3: Number, z3: Number, w3: Number
    ) : this(
        floatArrayOf(
            toFloatValue(x0), toFloatValue(y0), toFloatValue(z0), toFloatValue(w0),
            toFloatValue(x1), toFloatValue(y1), toFloatValue(z1), toFloatValue(w1),
            toFloatValue(x2), toFloatValue(y2), toFloatValue(z2), toFloatValue(w2),
            toFloatValue(x3), toFloatValue(y3), toFloatValue(z3), toFloatValue(w3)
        )
    )

    /**
     * Keeps the given array itself, not a copy; it must hold exactly 16 floats.
     */
    private constructor(values: FloatArray) {
        this.values = values
    }

    /**
     * Scale 1 on the diagonal, so the no-argument form is the identity matrix.
     */
    constructor() : this(1)

    /**
     * Column-major index: column 2, row 1 is values[2 * 4 + 1] = values[9].
     */
    internal operator fun get(column: Int, row: Int) = values[column * 4 + row]

    internal operator fun set(column: Int, row: Int, value: Float) {
        values[column * 4 + row] = value
    }

    /**
     * Obtain the 4 column vector containing `x`, `y`, `z` and `w` of this matrix
     *
     * @param index the column, between 0 and 3 (inclusive).
     */
    internal fun getColumn(index: Int) = Vector4(index * 4, values)

    /**
     * Write this matrix into a provided [FloatBuffer]
     */
    override fun writeTo(buf: FloatBuffer, offset: Int): FloatBuffer {
        // Writes all 16 floats in storage order, so position offset + k always receives values[k].
        buf.writeFloat(offset + 0, values[0])
        buf.writeFloat(offset + 1, values[1])
        buf.writeFloat(offset + 2, values[2])
        buf.writeFloat(offset + 3, values[3])

        buf.writeFloat(offset + 4, values[4])
        buf.writeFloat(offset + 5, values[5])
        buf.writeFloat(offset + 6, values[6])
        buf.writeFloat(offset + 7, values[7])

        buf.writeFloat(offset + 8, values[8])
        buf.writeFloat(offset + 9, values[9])

        buf.writeFloat(offset + 10, values[10])
        buf.writeFloat(offset + 11, values[11])

        buf.writeFloat(offset + 12, values[12])
        buf.writeFloat(offset + 13, values[13])

        buf.writeFloat(offset + 14, values[14])
        buf.writeFloat(offset + 15, values[15])

        return buf
    }

    /**
     * Apply a rotation transformation to this matrix, with the provided axis/vector and angle.
     * The result is written into [res], a new matrix by default, and returned.
     */
    @JvmOverloads
    fun rotate(angle: Float, vX: Float, vY: Float, vZ: Float, res: Mat4 = Mat4()): Mat4 = CloudBuilder.rotate(
        this,
        angle,
        vX,
        vY,
        vZ,
        res
    )

    /**
     * Apply a translation transformation to this matrix, with the provided vector.
     * The result is written into [res], a new matrix by default, and returned.
     */
    @JvmOverloads
    fun translate(translateX: Float, translateY: Float, translateZ: Float, res: Mat4 = Mat4()): Mat4 =
        CloudBuilder.translate(this, translateX, translateY, translateZ, res)

    /**
     * Copy the values from the provided into this matrix
     */
    fun set(mat4: Mat4) =
        if (this !== mat4) System.arraycopy(mat4.values, 0, this.values, 0, values.size) else Unit

    /**
     * elementN is values[N], with column = N / 4 and row = N % 4. For example, element13 is column
     * 3, row 1.
     */
    override val element0: Float get() = values[0]
    override val element1: Float get() = values[1]
    override val element2: Float get() = values[2]
    override val element3: Float get() = values[3]
    override val element4: Float get() = values[4]
    override val element5: Float get() = values[5]
    override val element6: Float get() = values[6]
    override val element7: Float get() = values[7]
    override val element8: Float get() = values[8]
    override val element9: Float get() = values[9]
    override val element10: Float get() = values[10]
    override val element11: Float get() = values[11]
    override val element12: Float get() = values[12]
    override val element13: Float get() = values[13]
    override val element14: Float get() = values[14]
    override val element15: Float get() = values[15]

    /**
     * 16 floats at 4 bytes each gives 64 bytes.
     */
    companion object {
        /**
         * The byte size of a 4x4 matrix. Which is 64 as it contains 16 floats
         */
        internal const val SIZE_BYTES: Int = 64
    }

    /**
     * Determines if [other] equals this matrix: it must be a [Mat4] and each of its
     * components must be equal to the matching component of this matrix.
     */
    override fun equals(other: Any?): Boolean = if (other is Mat4) other.values.contentEquals(values) else false

    /**
     * Column hashes are combined in column order, multiplying by 31 each step, so swapping two
     * columns usually changes the result.
     */
    override fun hashCode(): Int {
        var result = getColumn(0).hashCode()
        result = result * 31 + getColumn(1).hashCode()
        result = result * 31 + getColumn(2).hashCode()
        result = result * 31 + getColumn(3).hashCode()

        return result
    }
}

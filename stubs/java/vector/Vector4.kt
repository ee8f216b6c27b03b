// Stand-in for kotlin-graphics glm's Vec4 (not served): a four-float view into an array at an offset.
package vector

class Vector4(private val offset: Int, private val array: FloatArray) {
    override fun hashCode(): Int {
        var result = 0
        for (i in 0..3) result = 31 * result + array[offset + i].hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean =
        other is Vector4 && (0..3).all { array[offset + it] == other.array[other.offset + it] }
}

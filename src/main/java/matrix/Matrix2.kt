package matrix

/**
 * Two index schemes meet here. The mRC accessors take the row first, while elementK counts in
 * column-major order. So mRC always reads element(C * 4 + R). For example, m12 is row 1, column 2,
 * which is element9. m03 is row 0, column 3, which is element12. toString prints the matrix row by
 * row, so each printed line gathers four values that lie 4 apart in storage. When adding accessors
 * or changing the storage order, keep both schemes in step.
 */
abstract class Matrix2<T : Number> {

    /**
     * Obtain the item at row 0 and column 0 of this matrix
     */
    fun m00() = element0

    /**
     * Obtain the item at row 0 and column 1 of this matrix
     */
    fun m01() = element4

    /**
     * Obtain the item at row 0 and column 2 of this matrix
     */
    fun m02() = element8

    /**
     * Obtain the item at row 0 and column 3 of this matrix
     */
    fun m03() = element12

    /**
     * Obtain the item at row 1 and column 0 of this matrix
     */
    fun m10() = element1

    /**
     * Obtain the item at row 1 and column 1 of this matrix
     */
    fun m11() = element5

    /**
     * Obtain the item at row 1 and column 2 of this matrix
     */
    fun m12() = element9

    /**
     * Obtain the item at row 1 and column 3 of this matrix
     */
    fun m13() = element13

    /**
     * Obtain the item at row 2 and column 0 of this matrix
     */
    fun m20() = element2

    /**
     * Obtain the item at row 2 and column 1 of this matrix
     */
    fun m21() = element6

    /**
     * Obtain the item at row 2 and column 2 of this matrix
     */
    fun m22() = element10

    /**
     * Obtain the item at row 2 and column 3 of this matrix
     */
    fun m23() = element14

    /**
     * Obtain the item at row 3 and column 0 of this matrix
     */
    fun m30() = element3

    /**
     * Obtain the item at row 3 and column 1 of this matrix
     */
    fun m31() = element7

    /**
     * Obtain the item at row 3 and column 2 of this matrix
     */
    fun m32() = element11

    /**
     * Obtain the item at row 3 and column 3 of this matrix
     */
    fun m33() = element15

    /**
     * Obtain the element located at column 0 and row 0 of this matrix
     */
    internal abstract val element0: T

    /**
     * Obtain the element located at column 0 and row 1 of this matrix
     */
    internal abstract val element1: T

    /**
     * Obtain the element located at column 0 and row 2 of this matrix
     */
    internal abstract val element2: T

    /**
     * Obtain the element located at column 0 and row 3 of this matrix
     */
    internal abstract val element3: T

    /**
     * Obtain the element located at column 1 and row 0 of this matrix
     */
    internal abstract val element4: T

    /**
     * Obtain the element located at column 1 and row 1 of this matrix
     */
    internal abstract val element5: T

    /**
     * Obtain the element located at column 1 and row 2 of this matrix
     */
    internal abstract val element6: T

    /**
     * Obtain the element located at column 1 and row 3 of this matrix
     */
    internal abstract val element7: T

    /**
     * Obtain the element located at column 2 and row 0 of this matrix
     */
    internal abstract val element8: T

    /**
     * Obtain the element located at column 2 and row 1 of this matrix
     */
    internal abstract val element9: T

    /**
     * Obtain the element located at column 2 and row 2 of this matrix
     */
    internal abstract val element10: T

    /**
     * Obtain the element located at column 2 and row 3 of this matrix
     */
    internal abstract val element11: T

    /**
     * Obtain the element located at column 3 and row 0 of this matrix
     */
    internal abstract val element12: T

    /**
     * Obtain the element located at column 3 and row 1 of this matrix
     */
    internal abstract val element13: T

    /**
     * Obtain the element located at column 3 and row 2 of this matrix
     */
    internal abstract val element14: T

    /**
     * Obtain the element located at column 3 and row 3 of this matrix
     */
    internal abstract val element15: T

    /**
     * The to-string representation for this matrix, like:
     *
     * "
     *         a b c d
     *         e f g h
     *         i j k l
     *         m n o p
     *"
     */
    override fun toString(): String = """
        ${m00()} ${m01()} ${m02()} ${m03()}
        ${m10()} ${m11()} ${m12()} ${m13()}
        ${m20()} ${m21()} ${m22()} ${m23()}
        ${m30()} ${m31()} ${m32()} ${m33()}"""

    /**
     * An empty companion still gives extension functions a Matrix2.Companion receiver.
     */
    companion object
}

package flowextensions

/** Number helpers for formatting values. */
object FloatUtils {
    /** True when the value has no fractional part, e.g. 5.0f but not 5.5f. */
    fun isWholeNumber(value: Float): Boolean = value % 1f == 0f
}

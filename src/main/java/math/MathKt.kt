package math

/**
 * Always returns -1, 0 or 1.
 */
fun Int.sign(): Int = Integer.signum(this)

fun Long.sign(): Int = java.lang.Long.signum(this)

/** Rounds this double value to the closest integer value, clamped to the [Int] range.
 * Ties are rounded towards positive infinity.
 */
public inline fun Double.roundToInt(): Int {
    // NaN is rejected, because Math.round would silently turn it into 0.
    if (this.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    // The value is clamped before rounding because toInt on the long result would wrap. For
    // example, 3e9 becomes Int.MAX_VALUE instead of a negative number.
    return if (this > Int.MAX_VALUE) Int.MAX_VALUE else if (this < Int.MIN_VALUE) Int.MIN_VALUE else Math.round(this).toInt()
}

/** Rounds this float value to the closest integer value.
 * Ties are rounded towards positive infinity.
 */
public inline fun Float.roundToInt(): Int {
    if (isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    // Math.round(Float) already saturates at the Int limits.
    return Math.round(this)
}

/** Rounds this double value to the closest long value.
 * Ties are rounded towards positive infinity.
 */
public inline fun Double.roundToLong(): Long {
    if (this.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    return Math.round(this)
}

/** Rounds this float value to the closest long value.
 * Ties are rounded towards positive infinity.
 */
public inline fun Float.roundToLong(): Long = this.toDouble().roundToLong()

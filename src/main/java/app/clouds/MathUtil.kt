/*
 * Small numeric helpers used across the scene.
 */
package app.clouds

class MathUtil {
    companion object {
        fun min(a: Double, b: Double) : Double {
            // Ties return b, and so does any comparison involving NaN.
            if (a < b) {
                return a
            }
            return b
        }

        fun max(a: Double, b: Double): Double {
            if (a > b) {
                return a
            }
            return b
        }

        fun abs(a: Double): Double {
            if (a >= 0) {
                return a
            }
            return -a
        }

        fun lerp(
            lo: Double,
            hi: Double,
            t: Double,
        ): Double {
            // t is not clamped: 0 gives lo, 1 gives hi, and 2 gives 2*hi - lo.
            return lo + (hi - lo) * t
        }
    }
}

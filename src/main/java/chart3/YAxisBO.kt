/*
 * Y-axis range with a tick step, a label formatter and a derived tick count.
 */
package chart3

import kotlin.math.ceil
import kotlin.math.roundToInt

data class YAxisBO(
    val min: Float,
    val max: Float,
    val step: Float,
    val valueFormatter: (Float) -> String = { it.toString() }
) {
    // Counts ticks including both ends: min 0, max 10, step 3 gives ceil(3.33)+1 = 5.
    val stepCount: Int
        get() = ceil((max - min) / step).roundToInt() + 1
}

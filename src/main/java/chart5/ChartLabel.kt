/*
 * Axis label text at horizontal position x, optionally with a line.
 */
package chart5

data class ChartLabel(
    val x: Float,
    val label: String,
    val drawLine: Boolean
)

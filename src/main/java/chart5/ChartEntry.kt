/*
 * One plotted point; CurveBuilder sets x to a time-range fraction.
 */
package chart5

data class ChartEntry(
    val x: Float,
    val y: Float
)

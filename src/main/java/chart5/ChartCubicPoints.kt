/*
 * Three x/y pairs forming one curve segment, filled by CurveBuilder.
 */
package chart5

data class ChartCubicPoints(
    val x1: Float,
    val y1: Float,
    val x2: Float,
    val y2: Float,
    val x3: Float,
    val y3: Float
)

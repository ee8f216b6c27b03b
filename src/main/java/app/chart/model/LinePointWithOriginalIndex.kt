/*
 * Pairs a chart point with its index in the source list.
 */
package app.chart.model

internal data class LinePointWithOriginalIndex(
    val originalIndex: Int,
    val linePoint: LinePoint,
)

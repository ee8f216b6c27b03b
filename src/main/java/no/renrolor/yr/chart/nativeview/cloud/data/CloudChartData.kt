/*
 * Holds the chart geometry: entries and cubic curve points for each cloud layer's edge and for the
 * lower clip edge.
 */
package no.renrolor.yr.chart.nativeview.cloud.data

import chart5.ChartCubicPoints
import chart5.ChartEntry

data class CloudChartData(
    val high: Point,
    val middle: Point,
    val low: Point,
    val fog: Point,
    val clip: Point
) {
    data class Point(
        val entries: List<ChartEntry>,
        val cubicPoints: List<ChartCubicPoints>
    )

    data class ChartColor(
        val backgroundClip: Int
    )
}

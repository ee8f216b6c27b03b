/*
 * Holds what one air pollution chart draw needs: normalized entries, cubic curve segments, time
 * labels and the flag that decides whether labels are drawn.
 */
package no.renrolor.yr.chart.nativeview.airpollution.data

import chart5.ChartCubicPoints
import chart5.ChartEntry
import no.renrolor.yr.chart.nativeview.common.ChartLabel

data class AirPollutionChartData(
    val entries: List<ChartEntry>,
    val cubicPoints: List<ChartCubicPoints>,
    val labels: List<ChartLabel>,
    val showLabels: Boolean
) {
    data class ChartColor(
        val info: Int,
        val lines: Int,
        val low: Int,
        val moderate: Int,
        val severe: Int,
        val extreme: Int
    )
}

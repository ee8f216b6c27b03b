/*
 * Bundles chart entries, cubic curve points and axis labels into one value, as built by
 * toChartData.
 */
package chart4

import chart5.ChartLabel
import chart5.ChartEntry
import chart5.ChartCubicPoints

data class AirPollutionChartData(
    val entries: List<ChartEntry>,
    val cubicPoints: List<ChartCubicPoints>,
    val labels: List<ChartLabel>,
)

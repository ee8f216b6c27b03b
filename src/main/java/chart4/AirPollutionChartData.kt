package chart4

import chart5.ChartLabel
import chart5.ChartPoint
import chart5.CubicPoints

/**
 * Output of toChartData: normalized curve points, their cubic control points and axis labels.
 */
data class AirPollutionChartData(
    val entries: List<ChartPoint>,
    val cubicPoints: List<CubicPoints>,
    val labels: List<ChartLabel>,
)

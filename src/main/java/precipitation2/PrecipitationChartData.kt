package precipitation2

import chart5.ChartLabel
import chart5.ChartEntry
import chart5.ChartCubicPoints

/**
 * labels take their x positions from entries, so both lists come from one build.
 */
data class PrecipitationChartData(
    val entries: List<ChartEntry>,
    val cubicPoints: List<ChartCubicPoints>,
    val labels: List<ChartLabel>,
)

package precipitation2

import chart5.ChartLabel
import chart5.ChartPoint
import chart5.CubicPoints

/**
 * labels take their x positions from entries, so both lists come from one build.
 */
data class PrecipitationChartData(
    val entries: List<ChartPoint>,
    val cubicPoints: List<CubicPoints>,
    val labels: List<ChartLabel>,
)

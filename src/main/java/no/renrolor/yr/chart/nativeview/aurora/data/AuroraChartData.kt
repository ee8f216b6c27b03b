/*
 * Bundles what an aurora chart is built from: entries with their cubic curve points, an activity
 * summary, axis labels with two visibility flags, and a low-to-high value range. Nested types
 * group colour ints and three activity-level texts.
 */
package no.renrolor.yr.chart.nativeview.aurora.data

import chart5.ChartCubicPoints
import chart5.ChartEntry
import no.renrolor.yr.chart.nativeview.common.ChartLabel

data class AuroraChartData(
    val entries: List<ChartEntry>,
    val cubicPoints: List<ChartCubicPoints>,
    val activitySummary: ActivitySummary,
    val labels: List<ChartLabel>,
    val showLabels: Boolean,
    val showSmallLabels: Boolean,
    val lowValue: Float,
    val highValue: Float,
) {

    /**
     * The mapper sets hasActivity to true when any entry has a y above zero.
     */
    data class ActivitySummary(val hasActivity: Boolean, val noActivityText: String)

    data class ChartColor(
        val info: Int,
        val lines: Int,
        val selected: Int,
        val selectedMultiplyBlend: Boolean,
        val graphGradientStart: Int,
        val graphGradientEnd: Int,
        val backgroundTransparrent: Int
    )

    data class ConditionLabel(
        val noActivity: String,
        val lowActivity: String,
        val highActivity: String
    )
}

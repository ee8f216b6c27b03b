/*
 * Holds what the view draws: the mapped entries, cubic points and labels, plus the flag that
 * controls label space.
 */
package no.renrolor.yr.chart.nativeview.precipitation.data

import chart5.ChartCubicPoints
import chart5.ChartEntry
import no.renrolor.yr.chart.nativeview.common.ChartLabel

data class PrecipitationChartData(
    val entries: List<ChartEntry>,
    val cubicPoints: List<ChartCubicPoints>,
    val labels: List<ChartLabel>,
    val showLabels: Boolean,
) {
    /**
     * info tints the labels and icons, lines colours both line paints, and the two gradient
     * colours feed getGradientShader.
     */
    data class ChartColor(val info: Int, val lines: Int, val graphGradientStart: Int, val graphGradientEnd: Int)
}

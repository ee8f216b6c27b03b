package no.renrolor.yr.chart.nativeview.precipitation.data

import no.renrolor.yr.chart.nativeview.common.ChartCubicPoints
import no.renrolor.yr.chart.nativeview.common.ChartEntry
import no.renrolor.yr.chart.nativeview.common.ChartLabel

data class PrecipitationChartData(
    val entries: List<ChartEntry>,
    val cubicPoints: List<ChartCubicPoints>,
    val labels: List<ChartLabel>,
    val showLabels: Boolean,
) {
    /**
     * Colors are ARGB ints. Info tints labels and icons; lines colors solid and dotted lines.
     */
    data class ChartColor(val info: Int, val lines: Int, val graphGradientStart: Int, val graphGradientEnd: Int)
}

/*
 * Holds what a UV chart is drawn from: points tagged with an exposure category, labels plus a flag
 * for showing them, and colours per category, either one Int or a from-to pair.
 */
package no.renrolor.yr.chart.nativeview.uv.data

import no.renrolor.yr.chart.nativeview.common.ChartLabel

data class UvChartData(
    val entries: List<ChartEntry>,
    val labels: List<ChartLabel>,
    val showLabels: Boolean,
) {
    data class ChartColor(
        val info: Color.Solid,
        val none: Color.Solid,
        val low: Color.Linear,
        val medium: Color.Linear,
        val high: Color.Linear,
        val veryHigh: Color.Linear,
        val extremelyHigh: Color.Linear,
    ) {
        sealed class Color {
            data class Solid(val color: Int)
            /**
             * Low through ExtremelyHigh each take a from-to pair of colour Ints, while info and
             * none each take a single Int.
             */
            data class Linear(val from: Int, val to: Int)
        }
    }

    data class ChartEntry(
        val x: Float,
        val y: Float,
        val exposureCategory: ExposureCategory,
    )

    enum class ExposureCategory { None, Low, Medium, High, VeryHigh, ExtremelyHigh }
}

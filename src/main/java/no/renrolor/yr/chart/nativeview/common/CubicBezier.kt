/*
 * Turns timestamped values into ChartEntry points, with x as the fraction of the time span and y
 * passed through transform, then builds one ChartCubicPoints per entry for a smoothed curve. Each
 * holds the midpoint toward the previous entry, the entry itself and the midpoint toward the next,
 * which drawPath uses as the two controls and the end of a cubic segment.
 */
package no.renrolor.yr.chart.nativeview.common

import java.time.LocalDateTime
import chart5.ChartCubicPoints
import chart5.ChartEntry
import kotlin.math.abs
import no.renrolor.yr.chart.extensions.getEpochSeconds

object CubicBezier {

    fun getChartData(
        dataPoints: List<DataToConvert>,
        transform: (Float) -> Float = { it }
    ): Pair<List<ChartEntry>, List<ChartCubicPoints>> {
        val minValue = dataPoints.first().time.getEpochSeconds()
        val maxValue = dataPoints.last().time.getEpochSeconds()
        // Full span in epoch seconds; an entry 900 s into a 3600 s span gets x 0.25.
        val tick = maxValue - minValue

        val chartEntries = dataPoints.map {
            val time = abs((minValue - it.time.getEpochSeconds()) / tick)
            val value = transform(it.value)
            ChartEntry(time, value)
        }
        val bezierPoints = mutableListOf<ChartCubicPoints>()
        // A single entry matches no branch below, so it yields no cubic points.
        chartEntries.forEachIndexed { index, chartTempData ->
            val next = chartEntries.getOrNull(index + 1)
            val previous = chartEntries.getOrNull(index - 1)
            // Interior entry, e.g. previous (0, 0), this (0.5, 4), next (1, 2) gives (0.25, 2),
            // (0.5, 4), (0.75, 3).
            if (next != null && previous != null) {
                bezierPoints += ChartCubicPoints(
                    previous.x + (chartTempData.x - previous.x) / 2f,
                    previous.y + (chartTempData.y - previous.y) / 2f,
                    chartTempData.x,
                    chartTempData.y,
                    next.x + (chartTempData.x - next.x) / 2f,
                    next.y + (chartTempData.y - next.y) / 2f
                )
            } else if (next != null) {
                // The first entry has no previous, so its own point stands in for the leading
                // midpoint.
                bezierPoints += ChartCubicPoints(
                    chartTempData.x,
                    chartTempData.y,
                    chartTempData.x,
                    chartTempData.y,
                    next.x + (chartTempData.x - next.x) / 2f,
                    next.y + (chartTempData.y - next.y) / 2f
                )
            } else if (previous != null) {
                // The last entry ends at x 1f, the right edge of the normalized range, keeping its
                // own y.
                bezierPoints += ChartCubicPoints(
                    previous.x + (chartTempData.x - previous.x) / 2f,
                    previous.y + (chartTempData.y - previous.y) / 2f,
                    chartTempData.x,
                    chartTempData.y,
                    1f,
                    chartTempData.y
                )
            }
        }
        return chartEntries to bezierPoints
    }

    data class DataToConvert(val time: LocalDateTime, val value: Float)
}

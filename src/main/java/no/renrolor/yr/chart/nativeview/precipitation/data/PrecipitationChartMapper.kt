/*
 * Turns an available nowcast into chart data. Each point's time and intensity goes through
 * CubicBezier.getChartData with a square-root normalisation, which yields the entries and cubic
 * points. getLabels then places time labels at the entries' x values. The function returns null
 * when there are fewer than four points.
 */
package no.renrolor.yr.chart.nativeview.precipitation.data

import java.time.LocalDateTime
import kotlin.math.min
import kotlin.math.sqrt

import chart5.ChartEntry
import no.renrolor.yr.chart.nativeview.common.ChartLabel
import no.renrolor.yr.chart.nativeview.common.CubicBezier
import no.renrolor.yr.domain.bo.common.NowCastCommonBO

fun NowCastCommonBO.NowCastAvailable.toChartData(showLabels: Boolean): PrecipitationChartData? {
    if (points.size < 4) {
        return null
    }
    val dataToConvert = points
        .map {
            CubicBezier.DataToConvert(
                it.time,
                it.precipitation.intensity
            )
        }
    // Normalisation examples: 0 gives 0, 4 gives 2/3, and 9 or more gives 1.
    val (chartEntries, chartPoints) = CubicBezier.getChartData(dataToConvert) { getNormalizedValue(it) }
    // getLabels indexes chartEntries by point index, so there must be at least one entry per
    // point, in the same order.
    val chartLabels = getLabels(this, chartEntries)
    return PrecipitationChartData(chartEntries, chartPoints, chartLabels, showLabels)
}

// Square-root scale, capped at maxPrecipitation, mapped to 0..1
private fun getNormalizedValue(value: Float) = sqrt(min(value, maxPrecipitation)) / 3

/**
 * The cap is 9 because sqrt(9) / 3 = 1, the top of the normalised range.
 */
private const val maxPrecipitation = 9f

fun getLabels(nowCast: NowCastCommonBO.NowCastAvailable, chartEntries: List<ChartEntry>): List<ChartLabel> {
    val chartLabels = mutableListOf<ChartLabel>()
    var lastAddedLabelTime = LocalDateTime.MIN
    nowCast.points.forEachIndexed { index, dataPoint ->
        when {
            // The first point is always labelled. The cutoff is set 29 minutes later so that a
            // nearby :00 or :30 label doesn't crowd it. Starting at 10:10 gives a cutoff of 10:39,
            // so 10:30 is skipped and 11:00 is labelled. Starting at 10:00 still allows 10:30.
            index == 0 -> {
                val chartEntry = chartEntries[index]
                chartLabels.add(ChartLabel(chartEntry.x, dataPoint.label, true))
                lastAddedLabelTime = dataPoint.time.plusMinutes(29)
            }
            (dataPoint.time.minute == 0 || dataPoint.time.minute == 30) && dataPoint.time.isAfter(lastAddedLabelTime) -> {
                val chartEntry = chartEntries[index]
                chartLabels.add(ChartLabel(chartEntry.x, dataPoint.label, true))
                lastAddedLabelTime = dataPoint.time
            }
        }
    }
    return chartLabels
}

/*
 * Converts nowcast points into precipitation chart data. Intensities go through a capped cube
 * root, CurveBuilder turns them into entries and cubic points, and each label takes its x from the
 * entry at the same index.
 */
package precipitation2

import chart5.ChartLabel
import chart5.ChartEntry
import chart5.CurveBuilder
import java.time.LocalDateTime
import kotlin.math.cbrt
import widget.NowCastPoint

/**
 * For x ≥ 0 the result is 0..1: with stretch 2.7, x=8 gives 2/2.7 ≈ 0.74, and x=27 is capped at 1.
 */
private fun cubeRootScale(stretch: Float, x: Float): Float =
    cbrt(x).coerceAtMost(stretch) / stretch

// The first entry is always labelled; later entries only on full or half hours after the last label.
fun List<NowCastPoint>.buildLabels(
    chartEntries: List<ChartEntry>,
): List<ChartLabel> {
    val labels = ArrayList<ChartLabel>()
    var lastLabelTime = LocalDateTime.MIN
    forEachIndexed { index, forecast ->
        when {
            index == 0 -> {
                val x = chartEntries[index].x
                labels.add(ChartLabel(x, forecast.label, drawLine = true))
                // The 29-minute lead blocks an early half-hour label: a 10:10 start skips 10:30,
                // and the next label is 11:00.
                lastLabelTime = forecast.time.plusMinutes(29)
            }
            (forecast.time.minute == 0 || forecast.time.minute == 30) &&
                    forecast.time.isAfter(lastLabelTime) -> {
                val x = chartEntries[index].x
                labels.add(ChartLabel(x, forecast.label, drawLine = true))
                lastLabelTime = forecast.time
            }
        }
    }
    return labels
}

fun List<NowCastPoint>.buildChartData(): PrecipitationChartData? {
    // With fewer than four points, no chart is built and null is returned.
    if (size < 4) return null
    val (entries, cubicPoints) = CurveBuilder
        .buildCurve(
            dataPoints = map { CurveBuilder.DataToConvert(it.time, it.precipitationIntensity) },
            transform = { cubeRootScale(2.7f, it) },
        )
    val labels = buildLabels(entries)
    return PrecipitationChartData(entries, cubicPoints, labels)
}

/*
 * Maps UV index series of two shapes into UvChartData. Each mapper takes the first and last item
 * times in epoch seconds and places every item at its fraction of that span. It rounds each UV
 * index, scales it against 11 and sorts it into an exposure category. Labels come from
 * ChartLabelConverter with a predicate on the hour.
 */
package no.renrolor.yr.chart.nativeview.uv.data

import kotlin.math.abs
import kotlin.math.roundToInt
import no.renrolor.yr.chart.extensions.getEpochSeconds
import no.renrolor.yr.chart.nativeview.common.ChartLabelConverter
import no.renrolor.yr.domain.bo.common.UVCommonBO
import no.renrolor.yr.domain.bo.uvIndex.UVIndexBO
import no.renrolor.yr.domain.bo.uvIndex.UvInterval

/**
 * UV index that fills the full chart height; rounded values at or above it give y = 1.
 */
private const val maxUV = 11F

fun UVCommonBO.toChartData(showLabels: Boolean): UvChartData {
    // first() and last() throw on an empty list. If the first and last times are equal, scaleX is
    // zero and every x becomes NaN.
    val startTime = items.first().time.getEpochSeconds()
    val scaleX = items.last().time.getEpochSeconds() - startTime
    val entries = toEntries(startTime, scaleX)
    // The predicate given to the converter is true only for hours 0, 6, 12 and 18.
    val labels = items
        .map { ChartLabelConverter.DataToConvert(it.time, it.label) }
        .let { dataToConvert -> ChartLabelConverter.convert(dataToConvert) { it.time.hour % 6 == 0 } }

    return UvChartData(entries, labels, showLabels)
}

private fun UVCommonBO.toEntries(startTime: Float, scaleX: Float) = items.map { item ->
    val uvIndex = item.uvIndex.value.roundToInt().toFloat()

    // Example: start 0, span 36000 s, item at 9000 s gives x = 0.25; index 5.6 rounds to 6, giving
    // y ≈ 0.545 and High.
    UvChartData.ChartEntry(
        x = abs((startTime - item.time.getEpochSeconds()) / scaleX),
        y = if (uvIndex >= maxUV) 1f else uvIndex / maxUV,
        exposureCategory = when {
            // Thresholds are tested from the highest down, so each index takes the first one it
            // reaches; 0.4 rounds to 0 and falls to None.
            uvIndex >= 11 -> UvChartData.ExposureCategory.ExtremelyHigh
            uvIndex >= 8 -> UvChartData.ExposureCategory.VeryHigh
            uvIndex >= 6 -> UvChartData.ExposureCategory.High
            uvIndex >= 3 -> UvChartData.ExposureCategory.Medium
            uvIndex >= 1 -> UvChartData.ExposureCategory.Low
            else -> UvChartData.ExposureCategory.None
        },
    )
}

/**
 * Same mapping for UVBO items; uvIndex is nullable here and !! throws on any item without a value.
 */
private fun UVIndexBO.UVBO.toEntries(startTime: Float, scaleX: Float) = items.map { item ->
    val uvIndex = item.uvIndex!!.roundToInt().toFloat()

    UvChartData.ChartEntry(
        x = abs((startTime - item.time.toEpochSecond()) / scaleX),
        y = if (uvIndex >= maxUV) 1f else uvIndex / maxUV,
        exposureCategory = when {
            uvIndex >= 11 -> UvChartData.ExposureCategory.ExtremelyHigh
            uvIndex >= 8 -> UvChartData.ExposureCategory.VeryHigh
            uvIndex >= 6 -> UvChartData.ExposureCategory.High
            uvIndex >= 3 -> UvChartData.ExposureCategory.Medium
            uvIndex >= 1 -> UvChartData.ExposureCategory.Low
            else -> UvChartData.ExposureCategory.None
        },
    )
}

fun UVIndexBO.UVBO.toChartData(showLabels: Boolean): UvChartData {
    val startTime = items.first().time.toEpochSecond()
    val scaleX = items.last().time.toEpochSecond() - startTime
    // Epoch seconds are Long here and become Float only when passed on, after the span is taken.
    val entries = toEntries(startTime.toFloat(), scaleX.toFloat())
    val labels = items
        .map { ChartLabelConverter.DataToConvert(it.time.toLocalDateTime(), it.label) }
        .let { dataToConvert -> ChartLabelConverter.convert(dataToConvert) { it.time.hour % 6 == 0 } }

    return UvChartData(entries, labels, showLabels)
}

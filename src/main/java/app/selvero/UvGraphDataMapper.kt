package app.selvero

import kotlin.math.abs
import kotlin.math.roundToInt
import no.renrolor.yr.chart.extensions.getEpochSeconds
import no.renrolor.yr.chart.nativeview.common.ChartLabelConverter
import no.renrolor.yr.chart.nativeview.uv.data.SelveRoData
import widget.UVWidgetBO

private const val maxUV = 11F

/**
 * The UV widget's items as UV bar-chart data, mapped as UVCommonBO.toChartData maps the UV card's
 * items (labels at every sixth hour).
 */
fun toUvGraphData(uv: UVWidgetBO): SelveRoData {
    val startTime = uv.items.first().time.getEpochSeconds()
    val scaleX = uv.items.last().time.getEpochSeconds() - startTime
    val entries = uv.items.map { item ->
        val uvIndex = item.uvIndex.roundToInt().toFloat()
        SelveRoData.ChartEntry(
            x = abs((startTime - item.time.getEpochSeconds()) / scaleX),
            y = if (uvIndex >= maxUV) 1f else uvIndex / maxUV,
            exposureCategory = when {
                uvIndex >= 11 -> SelveRoData.ExposureCategory.ExtremelyHigh
                uvIndex >= 8 -> SelveRoData.ExposureCategory.VeryHigh
                uvIndex >= 6 -> SelveRoData.ExposureCategory.High
                uvIndex >= 3 -> SelveRoData.ExposureCategory.Medium
                uvIndex >= 1 -> SelveRoData.ExposureCategory.Low
                else -> SelveRoData.ExposureCategory.None
            },
        )
    }
    val labels = uv.items
        .map { ChartLabelConverter.DataToConvert(it.time, it.label) }
        .let { dataToConvert -> ChartLabelConverter.convert(dataToConvert) { it.time.hour % 6 == 0 } }
    return SelveRoData(entries, labels, true)
}

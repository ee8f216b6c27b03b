/*
 * Turns cloud cover intervals into stacked, vertically centred layer edges, with each edge
 * smoothed into cubic curve data for the chart. It returns null when there are too few intervals.
 */
package no.renrolor.yr.chart.nativeview.cloud.data

import no.renrolor.yr.chart.nativeview.common.CubicBezier
import no.renrolor.yr.domain.bo.aurora.AuroraBOModel

fun AuroraBOModel.AuroraSuccess.toCloudData(): CloudChartData? {
    // With fewer than four intervals, no chart data is produced.
    if (this.intervals.size < 4) {
        return null
    }

    data class Normalised (
            val normalizedFogMinY: Float,
            val normalizedFogMaxY: Float,
            val normalizedLowMaxY: Float,
            val normalizedMiddleMaxY: Float,
            val normalizedHighMaxY: Float
    )

    // each layer takes up at most a quarter of the height; the stack is centered vertically
    val normalised = intervals.map {
        /**
         * Each percentage is scaled to a quarter of the height. For example, fog 40, low 20,
         * middle 60 and high 80 give 0.1, 0.05, 0.15 and 0.2, for a sum of 0.5. The fog bottom is
         * then (1 − 0.5) / 2 = 0.25, and the edges are 0.35, 0.40, 0.55 and 0.75.
         */
        val fog = it.cloudCover.fog / 100F / 4F
        val low = it.cloudCover.low / 100F / 4F
        val middle = it.cloudCover.middle / 100F / 4F
        val high = it.cloudCover.high / 100F / 4F

        /**
         * Centring leaves equal gaps above and below the stack. With zero cover, every edge sits
         * at 0.5.
         */
        val normalizedFogMinY = (1F - (fog + low + middle + high)) / 2
        val normalizedFogMaxY = (normalizedFogMinY + fog)
        val normalizedLowMaxY = normalizedFogMaxY + low
        val normalizedMiddleMaxY = normalizedLowMaxY + middle
        val normalizedHighMaxY = normalizedMiddleMaxY + high

        Normalised(
                normalizedFogMinY = normalizedFogMinY,
                normalizedFogMaxY = normalizedFogMaxY,
                normalizedLowMaxY = normalizedLowMaxY,
                normalizedMiddleMaxY = normalizedMiddleMaxY,
                normalizedHighMaxY = normalizedHighMaxY
        )
    }

    // Each curve traces a layer's top edge. The normalised list is indexed like intervals because
    // map keeps the order.
    val high = CubicBezier.getChartData(
            intervals.mapIndexed { index, interval ->
                CubicBezier.DataToConvert(interval.time, normalised[index].normalizedHighMaxY)
            }
    )

    val middle = CubicBezier.getChartData(
            intervals.mapIndexed { index, interval ->
                CubicBezier.DataToConvert(interval.time, normalised[index].normalizedMiddleMaxY)
            }
    )

    val low = CubicBezier.getChartData(
            intervals.mapIndexed { index, interval ->
                CubicBezier.DataToConvert(interval.time, normalised[index].normalizedLowMaxY)
            }
    )

    val fogMax = CubicBezier.getChartData(
            intervals.mapIndexed { index, interval ->
                CubicBezier.DataToConvert(interval.time, normalised[index].normalizedFogMaxY)
            }
    )

    // The bottom of the fog layer gives the lower edge used for clipping.
    val fogMin = CubicBezier.getChartData(
            intervals.mapIndexed { index, interval ->
                CubicBezier.DataToConvert(interval.time, normalised[index].normalizedFogMinY)
            }
    )

    // Each pair's first element becomes the entries and its second the cubic points. The fog layer
    // gets its top edge and the clip gets its bottom edge.
    return CloudChartData(
        high = CloudChartData.Point(high.first, high.second),
        middle = CloudChartData.Point(middle.first, middle.second),
        low = CloudChartData.Point(low.first, low.second),
        fog = CloudChartData.Point(fogMax.first, fogMax.second),
        clip = CloudChartData.Point(fogMin.first, fogMin.second)
    )
}

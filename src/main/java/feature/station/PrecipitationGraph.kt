/*
 * Either a full precipitation graph, with intervals, a 24-hour total, axis and unit, or a snow
 * depth shown alone.
 */
package feature.station

import app.settings.PrecipitationUnit
import chart3.YAxisBO as YAxisConfig

sealed interface PrecipitationGraph {
    data class PrecipitationGraphData(
        val is24HourFormat: Boolean,
        val totalLast24Hrs: String,
        val intervals: List<ObservedPrecipitationInterval>,
        val yAxis: YAxisConfig,
        val snowDepth: ObservedSnowDepth?,
        val precipitationUnit: PrecipitationUnit,
    ) : PrecipitationGraph {
        override fun toString() =
            "Precipitation(is24HourFormat=$is24HourFormat, totalLast24Hrs=$totalLast24Hrs, intervals=$intervals, " +
                "yAxis=$yAxis, snowDepth=$snowDepth, precipitationUnit=$precipitationUnit)"
    }

    data class SnowDepthOnly(val snowDepth: ObservedSnowDepth) : PrecipitationGraph {
        override fun toString() = "OnlySnowDepth(snowDepth=$snowDepth)"
    }
}

/*
 * Bundles temperature intervals with axis setup, unit, clock format and a freezing point value.
 */
package feature.station

import app.settings.TemperatureUnit
import chart3.YAxisBO as YAxisConfig

data class ObservedTempGraphData(
    val is24HourFormat: Boolean,
    val intervals: List<ObservedTempInterval>,
    val yAxis: YAxisConfig,
    val freezingPoint: Float,
    val tempUnit: TemperatureUnit
)

/*
 * Bundles wind intervals with a y-axis setup, wind unit and clock format.
 */
package feature.station

import app.settings.WindUnit
import chart3.YAxisBO as YAxisConfig

data class ObservedWindGraphData(
    val is24HourFormat: Boolean,
    val intervals: List<ObservedWindInterval>,
    val yAxis: YAxisConfig,
    val windUnit: WindUnit,
)

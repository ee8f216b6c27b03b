/*
 * Bundles the forecast intervals, per-interval cloud layers, sun and moon arcs, scroll sizing and
 * location into one immutable value with structural equality.
 */
package app.sky2

import app.celestial2.CelestialArc
import app.location.LocationCoordinates
import cloud.CloudItemVData
import no.renrolor.yr.domain.dto.ForecastIntervalDto

data class VisualizationData(
    val forecastDtoList: List<ForecastIntervalDto>,
    val cloudItemVDataList: List<CloudItemVData>,
    val sunPosition: CelestialArc,
    val moonPosition: CelestialArc,
    val totalScrollWidth: Int,
    val totalScrollWidthPadding: Int,
    val intervalSize: Int,
    val coordinates: LocationCoordinates
)

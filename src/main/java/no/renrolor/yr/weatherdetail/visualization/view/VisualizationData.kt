/*
 * Immutable bundle of what the visualization view needs to draw: forecast intervals, cloud items,
 * sun and moon positions, and scroll geometry.
 */
package no.renrolor.yr.weatherdetail.visualization.view

import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.library.commonui.utils.visualization.cloud.CloudItemVData
import no.renrolor.yr.weatherdetail.visualization.view.celestial.CelestialPositionUtil

/**
 * Because this is a data class, equals and copy cover all seven properties.
 */
data class VisualizationData(
    val forecastDtoList: List<ForecastIntervalDto>,
    val cloudItemVDataList: List<CloudItemVData>,
    val sunPosition: CelestialPositionUtil,
    val moonPosition: CelestialPositionUtil,
    val totalScrollWidth: Int,
    val totalScrollWidthPadding: Int,
    val intervalSize: Int
)

/*
 * Groups the values for one visualization item: sky colour, cloud data and fraction, sun state,
 * fog, precipitation and cached clouds. Equality compares all seven, but precipitation's width and
 * height take no part.
 */
package no.renrolor.yr.feature.weatherwarnings.warnings.models.visualization

import no.renrolor.yr.library.commonui.utils.visualization.YCCachedCloud
import no.renrolor.yr.library.commonui.utils.visualization.celestial.CelestialStateVData
import no.renrolor.yr.library.commonui.utils.visualization.cloud.CloudItemVData
import no.renrolor.yr.library.commonui.utils.visualization.sky.SkyIntervalColor

data class VisualizationItemData(
    val skyColor: SkyIntervalColor,
    val currentItemVData: CloudItemVData,
    val cloudFraction: Float,
    val sunVData: CelestialStateVData,
    val fog: Float,
    val precipitationItemData: PrecipitationItemData,
    val cachedClouds: List<YCCachedCloud>,
)

/*
 * Defines the commands the map's playback and layer controls send as MapIntent values: play and
 * pause for each animated layer, selecting a frame or interval by index, and switching the
 * interaction mode.
 */
package no.renrolor.yr.feature.map

import no.renrolor.yr.domain.bo.map.MapModeValues

/**
 * Because the interface is sealed, a when over these variants can be exhaustive without an else
 * branch, so a new variant must be handled wherever one is matched.
 */
sealed interface MapControlIntent : MapIntent {
    data class WeatherSetInterval(val index: Int) : MapControlIntent
    data class LightningSetInterval(val index: Int) : MapControlIntent
    data object RadarPlay : MapControlIntent
    data object RadarPause : MapControlIntent
    data class RadarSetCurrentFrame(val index: Int) : MapControlIntent
    data object WindPlay : MapControlIntent
    data object WindPause : MapControlIntent
    data class WindSetCurrentFrame(val index: Int) : MapControlIntent
    data object TemperaturePlay : MapControlIntent
    data object TemperaturePause : MapControlIntent
    data class TemperatureSetCurrentFrame(val index: Int) : MapControlIntent
    data object OceanTemperaturePlay : MapControlIntent
    data object OceanTemperaturePause : MapControlIntent
    data class OceanTemperatureSetCurrentFrame(val index: Int) : MapControlIntent
    data class ChangeMapInteractionMode(val mapMode: MapModeValues) : MapControlIntent
}

/*
 * Holds the map's timeline and playback state as one immutable value. Each animated layer has its
 * own playing flag, and the defaults give an empty timeline at index zero.
 */
package no.renrolor.yr.feature.map

data class MapState(
    val currentIndex: Int = 0,
    val middleIndex: Int = 0,
    val dayBoundaryIndices: List<Int> = listOf(),
    val startEndDates: List<String> = listOf(),
    val graphTopLabel: String = "",
    val frames: List<String> = listOf(),
    val intervalsArea: List<String> = listOf(),
    val intervalsLightning: List<String> = listOf(),
    val isRadarPlaying: Boolean = false,
    val isWindPlaying: Boolean = false,
    val isTemperaturePlaying: Boolean = false,
    val isOceanTemperaturePlaying: Boolean = false,
)

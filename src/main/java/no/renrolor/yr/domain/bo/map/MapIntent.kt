package no.renrolor.yr.domain.bo.map

sealed class MapIntent {
    /**
     * Fetch area data for the given map tiles
     */
    data class LoadAreas(val slippyMapTiles: List<SlippyMapTileBO>) : MapIntent()

    /**
     * Change the area interval
     */
    data class ChangeAreaInterval(val intervalIndex: Int) : MapIntent()

    data class ChangeMapMode(val mapMode: MapModeValues) : MapIntent()

    /**
     * A singleton with no payload, so every Retry compares equal to every other.
     */
    object Retry : MapIntent()
}

/*
 * Map marker updates: clear the existing tile markers, or show area markers for one interval
 * index.
 */
package no.renrolor.yr.domain.bo.map

sealed class MarkerTilesBO {

    object ClearTileMakers : MarkerTilesBO()
    data class AreaMarkerSuccess(val intervalIndex: Int, val areaMarkerItem: List<MapBO.AreaMarkerItem>):MarkerTilesBO()
}

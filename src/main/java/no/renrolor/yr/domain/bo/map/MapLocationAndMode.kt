package no.renrolor.yr.domain.bo.map

import no.renrolor.yr.domain.bo.currenlocation.CurrentLocationBO

/**
 * Map data with the selected location and map modes
 */
sealed class MapLocationAndMode {

    /**
     * A singleton object, since there is nothing to carry when no map data exists.
     */
    object NoMapData : MapLocationAndMode()

    data class MapDataSuccess(
        val selectedLocation: CurrentLocationBO.SelectedLocation,
        val mapModes: List<MapModeValues>
    ) : MapLocationAndMode()
}

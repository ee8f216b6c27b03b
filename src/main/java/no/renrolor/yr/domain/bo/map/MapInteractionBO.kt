/*
 * Map interaction state is loading, none, or an interaction carrying a layer setup, query
 * parameters and legends. MapLayer pairs the starting mode with the available modes.
 */
package no.renrolor.yr.domain.bo.map

sealed interface MapInteractionBO {

    data object Loading : MapInteractionBO
    data object NoMapInteraction : MapInteractionBO
    data class MapInteraction(val layer: MapLayer, val mapQueryParameters: MapQueryParameters, val legends: MapLegends) :
        MapInteractionBO {

        data class MapLayer(
            val startLayer: MapModeValues,
            val mapModes: List<MapModeValues>,
        )
    }
}

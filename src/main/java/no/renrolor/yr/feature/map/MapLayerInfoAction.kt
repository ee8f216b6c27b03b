/*
 * Opens a bottom sheet whose info box matches the shared state's current map layer.
 */
package no.renrolor.yr.feature.map

import no.renrolor.yr.domain.bo.map.MapModeValues

class MapLayerInfoAction(
    private val fragment: MapFragment,
    private val mapState: MapInteractionState
) : () -> Unit {
    override fun invoke() {
        val modal = MapBottomSheet()
        // Wind, lightning and temperature each get their own info box, and any other layer, such
        // as Area, gets the precipitation info.
        val type = when (mapState.currentLayer) {
            MapModeValues.Wind -> InfoBox.InfoWind
            MapModeValues.Lightning -> InfoBox.InfoLightning
            MapModeValues.Temperature -> InfoBox.InfoTemperature
            else -> InfoBox.InfoPrecipitation
        }
        modal.setInfoBox(type)

        modal.show(
            fragment.childFragmentManager,
            "MapInfo"
        )
    }
}

/*
 * Renders the map screen from an interaction result, keeping one remembered state whose error flag
 * and mode are updated on each recomposition, and can open the layer chooser after a one-second
 * delay.
 */
package no.renrolor.yr.feature.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import kotlinx.coroutines.delay

import no.renrolor.yr.domain.bo.map.MapInteractionBO
import no.renrolor.yr.domain.bo.map.MapModeValues

class MapScreenContent(
    private val mapInteraction: MapInteractionBO,
    private val fragment: MapFragment,
    private val openMapSheet: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val mapState = remember { MapInteractionState() }

        // This is cleared first, so only a NoMapInteraction result leaves error set.
        mapState.error = false

        when (mapInteraction) {
            is MapInteractionBO.MapInteraction -> {
                mapState.mapInteraction = mapInteraction
                mapState.error = false
                // When the interaction carries no layer, the mode defaults to Area.
                mapState.mapMode =
                    mapInteraction.layer?.currentLayer ?: MapModeValues.Area
            }

            MapInteractionBO.NoMapInteraction -> {
                mapState.error = true
            }
        }

        fragment.MapScreen(mapState = mapState)

        // The constant key makes this run once per entry into the composition, not on each
        // recomposition.
        LaunchedEffect(key1 = 1) {
            delay(1000)
            if (openMapSheet) {
                mapState.mapMode = MapModeValues.Temperature
                val modal = MapBottomSheet()
                modal.setInfoBox(InfoBox.ShowMapLayerChooser)
                modal.setData(
                    mapState,
                    fragment
                )
                modal.show(
                    fragment.childFragmentManager,
                    "TemperatureChooser"
                )
            }
        }
    }
}

/*
 * Draws the map's bottom card and picks its content from the current layer. The Area and Lightning
 * layers each show a segmented interval picker, built from that layer's interval list in the map
 * state and its own selected index. Every other layer shows a playback slider over the state's
 * frames. Every selection, slide and playback event goes straight to the caller's callbacks, so
 * the caller owns the selected indices and the slider position.
 */
package no.renrolor.yr.feature.map.view.common

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.map.slider.MapSlider
import no.renrolor.yr.domain.bo.map.MapModeValues
import no.renrolor.yr.feature.map.MapState
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
fun MapBottomBar(
    mapState: MapState,
    currentLayer: MapModeValues,
    selectedIntervalIndexArea: Int,
    selectedIntervalIndexLightning: Int,
    onAreaIntervalSelected: (Int) -> Unit,
    onLightningIntervalSelected: (Int) -> Unit,
    onSliderValueChange: (Int) -> Unit,
    onSliderPlaybackClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = YrTheme.colors.surface),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 4.dp)
    ) {
        // Area and Lightning each have their own index and callback, so switching between these
        // layers keeps each picker's selection separate.
        when (currentLayer) {
            MapModeValues.Area ->
                SegmentedController(
                    selectedIntervalIndexArea,
                    mapState.intervalsArea,
                    onAreaIntervalSelected
                )

            MapModeValues.Lightning -> {
                SegmentedController(
                    selectedIntervalIndexLightning,
                    mapState.intervalsLightning,
                    onLightningIntervalSelected
                )
            }

            else -> {
                // The Card is drawn before this check, so a layer with no frames still shows an
                // empty card with its shape and elevation.
                if (!mapState.frames.isEmpty()) {
                   // The whole MapState is passed in and the slider reads the frames from it.
                   // Slider moves report an Int and playback presses report a Boolean to the
                   // caller.
                   MapSlider(
                       state = mapState,
                       onValueChange = onSliderValueChange,
                       onPlaybackPressed = onSliderPlaybackClick,
                       currentLayer = currentLayer
                   )
                }
            }
        }
    }
}

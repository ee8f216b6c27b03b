/*
 * Chooses the bottom control for the map by the current layer: Area and Lightning get a segmented
 * interval picker, and every other layer gets a frame slider with play and pause. Each control
 * turns user input into a MapIntent passed to onIntent, and the two interval pickers log an
 * analytics event just before. When the data a control needs is empty, a loading placeholder of
 * fixed height is shown in its place, so the bar keeps its space while data arrives.
 */
package app.map.slider

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import compose.Loading as showLoading
import app.analytics.events.UiEvent
import no.renrolor.yr.domain.bo.map.MapModeValues
import no.renrolor.yr.feature.map.MapIntent
import no.renrolor.yr.feature.map.MapControlIntent as MapLayerIntent
import no.renrolor.yr.feature.map.view.common.SegmentedController
import no.renrolor.yr.feature.map.MapState
import yr.theme.localSnowplowTracker

/**
 * Holds no state of its own: the selected index and frames come from the caller and mapState, and
 * every change is reported upward.
 */
@Composable
fun MapBottomBar(
    mapState: MapState,
    currentLayer: MapModeValues,
    areaIndex: Int,
    lightningIndex: Int,
    onIntent: (MapIntent) -> Unit
) {
    // Read once during composition, because a CompositionLocal can only be read there; the
    // selection lambdas below capture this instance.
    val snowplowTracker = localSnowplowTracker.current
    when (currentLayer) {
        MapModeValues.Area -> {
            if (mapState.intervalsArea.isEmpty()) {
                MapBottomBarLoading(Modifier.height(48.dp))
            } else {
                // areaIndex only sets the default selection; each tap logs ChooseTimeMap with the
                // label "weather" first, then sends WeatherSetInterval with the tapped index.
                SegmentedController(
                    defaultSelectedItemIndex = areaIndex,
                    intervals = mapState.intervalsArea,
                    onItemSelection = { index ->
                        snowplowTracker.trackEvent(UiEvent.ChooseTimeMap("weather"))
                        onIntent(MapLayerIntent.WeatherSetInterval(index))
                    },
                )
            }
        }
        MapModeValues.Lightning -> {
            if (mapState.intervalsLightning.isEmpty()) {
                MapBottomBarLoading(Modifier.height(48.dp))
            } else {
                // Same flow as the Area picker, but it logs the label "lightning" and sends
                // LightningSetInterval.
                SegmentedController(
                    defaultSelectedItemIndex = lightningIndex,
                    intervals = mapState.intervalsLightning,
                    onItemSelection = { index ->
                        snowplowTracker.trackEvent(UiEvent.ChooseTimeMap("lightning"))
                        onIntent(MapLayerIntent.LightningSetInterval(index))
                    },
                )
            }
        }
        else -> {
            // This branch checks the shared startEndDates list, not data for the chosen layer,
            // before showing the slider.
            if (mapState.startEndDates.isNotEmpty()) {
                MapSlider(
                    state = mapState,
                    currentLayer = currentLayer,
                    onValueChange = { index ->
                        when (currentLayer) {
                            // Any layer not named here, Wind for example, falls through to the
                            // wind intents; the play and pause mappings below follow the same
                            // rule.
                            MapModeValues.Precipitation -> onIntent(MapLayerIntent.RadarSetCurrentFrame(index))
                            MapModeValues.Temperature -> onIntent(MapLayerIntent.TemperatureSetCurrentFrame(index))
                            MapModeValues.OceanTemperature -> onIntent(MapLayerIntent.OceanTemperatureSetCurrentFrame(index))
                            else -> onIntent(MapLayerIntent.WindSetCurrentFrame(index))
                        }
                    },
                    onPlaybackPressed = { isReplay ->
                        if (isReplay) {
                            // A true isReplay flag sends the layer's pause intent and false sends
                            // its play intent, so flipping the flag's meaning in MapSlider would
                            // swap the two.
                            when (currentLayer) {
                                MapModeValues.Precipitation -> onIntent(MapLayerIntent.RadarPause)
                                MapModeValues.Temperature -> onIntent(MapLayerIntent.TemperaturePause)
                                MapModeValues.OceanTemperature -> onIntent(MapLayerIntent.OceanTemperaturePause)
                                else -> onIntent(MapLayerIntent.WindPause)
                            }
                        } else {
                            when (currentLayer) {
                                MapModeValues.Precipitation -> onIntent(MapLayerIntent.RadarPlay)
                                MapModeValues.Temperature -> onIntent(MapLayerIntent.TemperaturePlay)
                                MapModeValues.OceanTemperature -> onIntent(MapLayerIntent.OceanTemperaturePlay)
                                else -> onIntent(MapLayerIntent.WindPlay)
                            }
                        }
                    },
                    modifier = Modifier.shadow(8.dp)
                )
            } else {
                // This placeholder is 60 dp tall, while the interval pickers' placeholders are 48
                // dp.
                MapBottomBarLoading(Modifier.height(60.dp))
            }
        }
    }
}

@Composable
private fun MapBottomBarLoading(modifier: Modifier) {
    // The base background colour is painted behind the loading indicator.
    showLoading(
        modifier = modifier.background(YrColors.colorBackgroundBase)
    )
}

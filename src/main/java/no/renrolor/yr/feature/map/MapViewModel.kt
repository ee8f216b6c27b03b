/*
 * Runs the map screen. It turns screen intents into WebView actions, keeps the selected interval
 * and hour indices and a readiness flag, and passes repository and interface flows on to the UI.
 * Messages from the page come in through postMessage and go to mapAppInterface.onEvent. Commands
 * go out through mapAppInterface.onAction, but only after SetWebView has stored a WebView. The map
 * mode lives in the repository: applyMapMode writes it there and then sends the matching map-type
 * action. Derived flows use WhileSubscribed(5000), so their upstream and side effects run only
 * while collected, and stop five seconds after the last collector leaves.
 */
package no.renrolor.yr.feature.map

import app.analytics.events.Screen
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.Logger
import no.renrolor.yr.domain.bo.map.MapInteractionBO
import no.renrolor.yr.domain.bo.map.MapModeValues
import no.renrolor.yr.domain.dto.map.MapAction
import map.repository.MapInteractionRepository

internal class MapViewModel(
    private val mapRepository: MapInteractionRepository,
    private val mapAppInterface: MapAppInterface,
) : ViewModel() {
    val bottomSheetContent = mapAppInterface.bottomSheetContent
    val zoomed = mapAppInterface.zoomed
    /**
     * Stays null until a SetWebView intent arrives. While it is null, handlePlaybackIntent still
     * updates the indices but drops the action it builds.
     */
    private val webView = MutableStateFlow<WebView?>(null)
    val webViewFlow = webView.asStateFlow()
    val mapMode = mapRepository.mapModeFlow

    // Analytics screen matching the current map mode
    val screen = mapMode
        .map {
            // None shares the precipitation screen with Precipitation, which matches the initial
            // value passed to stateIn below.
            when (it) {
                MapModeValues.Wind -> Screen.MapWind
                MapModeValues.Lightning -> Screen.MapLightning
                MapModeValues.Area -> Screen.MapWeather
                MapModeValues.Temperature -> Screen.MapTemperature
                MapModeValues.OceanTemperature -> Screen.MapOceanTemperature
                MapModeValues.None,
                MapModeValues.Precipitation,
                -> Screen.MapPrecipitation
            }
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            Screen.MapPrecipitation,
        )
    private val intervalIndex = MutableStateFlow(0)
    val intervalIndexFlow = intervalIndex.asStateFlow()
    private val hourIndex = MutableStateFlow(0)
    val hourIndexFlow = hourIndex.asStateFlow()
    private val ready = MutableStateFlow(false)
    val readyFlow = ready.asStateFlow()
    /**
     * Holds a default MapState() until mapStateUpdate first emits.
     */
    val uiState: StateFlow<MapState> = mapAppInterface.mapStateUpdate.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        MapState(),
    )
    val interaction = mapRepository.mapInteraction
        .onEach {
            // Switch to the interaction's start layer when no map mode is selected yet
            if (it is MapInteractionBO.MapInteraction) {
                // Fills in only an unset mode, so a mode that is already chosen is not replaced
                // here. This check runs only while interaction is being collected.
                if (mapMode.value == MapModeValues.None) {
                    mapRepository.setMapMode(it.layer.startLayer)
                }
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), MapInteractionBO.Loading)

    /**
     * Called by page scripts under the "apiInterface" name registered in onIntent. Android calls
     * such methods off the main thread. viewModelScope is passed along, which ties any work
     * launched with it to this ViewModel's lifetime.
     */
    @JavascriptInterface
    fun postMessage(event: String) {
        Logger.d("PostMessage: $event")
        mapAppInterface.onEvent(event, viewModelScope)
    }

    private fun handlePlaybackIntent(intent: MapIntent) {
        val wv = webView.value

        // Stores the chosen index before dispatch, so intervalIndexFlow and hourIndexFlow show it
        // even when no WebView exists yet. Other intents change no state here.
        when (intent) {
            is MapControlIntent.WeatherSetInterval -> {
                intervalIndex.value = intent.index
            }

            is MapControlIntent.LightningSetInterval -> {
                hourIndex.value = intent.index
            }

            else -> {}
        }

        // Because this when is used as an expression, it must cover every MapIntent subtype. A new
        // intent therefore needs a branch here. For example, LightningSetInterval(3) becomes
        // LightningLayerSetActiveHourIndex(3), after hourIndex has been set to 3 above.
        val action = when (intent) {
            is MapControlIntent.ChangeMapInteractionMode -> {
                val mode = intent.mapMode
                wv?.let {
                    // Only Wind mode exposes the WebView to accessibility services; every other
                    // mode hides it from them.
                    if (mode == MapModeValues.Wind) {
                        wv.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    } else {
                        wv.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    }
                }
                MapAction.MapSetMapType(mode.type)
            }

            is MapControlIntent.RadarPlay -> MapAction.RadarPlay
            is MapControlIntent.RadarPause -> MapAction.RadarPause
            is MapControlIntent.WindPlay -> MapAction.WindPlay
            is MapControlIntent.WindPause -> MapAction.WindLayerPause
            is MapControlIntent.TemperaturePlay -> MapAction.TemperaturePlay
            is MapControlIntent.TemperaturePause -> MapAction.TemperaturePause
            is MapControlIntent.OceanTemperaturePlay -> MapAction.OceanTemperaturePlay
            is MapControlIntent.OceanTemperaturePause -> MapAction.OceanTemperaturePause
            is MapControlIntent.LightningSetInterval -> {
                MapAction.LightningLayerSetActiveHourIndex(intent.index)
            }

            is MapControlIntent.RadarSetCurrentFrame -> {
                MapAction.RadarSetCurrentFrame(intent.index)
            }

            is MapControlIntent.TemperatureSetCurrentFrame -> {
                MapAction.TemperatureLayerSetCurrentFrame(intent.index)
            }

            is MapControlIntent.OceanTemperatureSetCurrentFrame -> {
                MapAction.OceanTemperatureLayerSetCurrentFrame(intent.index)
            }

            is MapControlIntent.WeatherSetInterval -> {
                MapAction.WeatherLayerSetActiveIntervalIndex(intent.index)
            }

            is MapControlIntent.WindSetCurrentFrame -> {
                MapAction.WindLayerSetCurrentFrame(intent.index)
            }
        }

        // With no stored WebView, the action is discarded rather than queued.
        wv?.let {
            mapAppInterface.onAction(it, action)
        }
    }

    private fun applyMapMode(mapMode: MapModeValues) {
        // The repository is updated before the map-type action goes out through onIntent and
        // handlePlaybackIntent.
        mapRepository.setMapMode(mapMode)
        onIntent(MapControlIntent.ChangeMapInteractionMode(mapMode))
    }

    private fun updateBottomSheet(layer: MapModeValues) {
        // None, Area and Precipitation all fall through to the else branch and show the
        // precipitation info.
        val content = when (layer) {
            MapModeValues.Wind -> BottomSheetContent.InfoWind
            MapModeValues.Lightning -> BottomSheetContent.InfoLightning
            MapModeValues.Temperature -> BottomSheetContent.InfoTemperature
            MapModeValues.OceanTemperature -> BottomSheetContent.InfoOceanTemperature
            else -> BottomSheetContent.InfoPrecipitation
        }
        mapAppInterface.setBottomSheetInfo(content)
    }

    fun onIntent(intent: MapScreenIntent) {
        when (intent) {
            is MapScreenIntent.SetError -> {
                // An error also marks the map as ready, so readyFlow turns true on failure; no
                // other shown branch sets it.
                ready.value = true
            }

            is MapScreenIntent.ClearBottomSheet -> {
                mapAppInterface.clearBottomSheet()
            }

            is MapScreenIntent.SetSelectedLocation -> {
                // Runs in viewModelScope, so the update is cancelled if the ViewModel is cleared
                // before it finishes.
                viewModelScope.launch {
                    mapRepository.setSelectedLocation(intent.locationId)
                }
            }

            is MapScreenIntent.SetBottomSheetInfo -> {
                updateBottomSheet(intent.layer)
            }

            is MapScreenIntent.MapModeChange -> {
                applyMapMode(intent.mapMode)
            }

            is MapScreenIntent.SetWebView -> {
                // Exposes postMessage to the page's scripts as "apiInterface"
                intent.webView.addJavascriptInterface(this@MapViewModel, "apiInterface")
                // The interface is added before the WebView is stored. Under WebView rules it
                // becomes visible to scripts after the next page load. Storing the WebView is what
                // allows outgoing actions.
                webView.value = intent.webView
            }

            is MapIntent -> {
                // Playback, frame, interval and mode-change intents all end up in
                // handlePlaybackIntent.
                handlePlaybackIntent(intent)
            }
        }
    }
}

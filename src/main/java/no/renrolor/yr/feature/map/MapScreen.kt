/*
 * Builds the map screen from the view model's flows. Each flow is collected as Compose state, so
 * any emission recomposes the screen. Analytics tracking runs on every composition, before any
 * content is chosen. When readyFlow holds true, an error screen replaces everything. Otherwise the
 * interaction state chooses among a loader, a failure message and MapView. MapView receives the
 * collected state and sends user actions back through viewModel::onIntent.
 */
package no.renrolor.yr.feature.map

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import yr.theme.localSnowplowTracker as LocalAnalyticsTracker
import app.map.slider.TrackClickInMap
import app.map.slider.TrackZoom
import compose.TrackScreenEffect
import compose.Failed
import compose.Loading
import navigation.NavigationAction
import no.renrolor.yr.domain.bo.map.MapInteractionBO
import org.koin.androidx.compose.koinViewModel

/**
 * Suppresses Android lint warnings about JavaScript interfaces and enabled JavaScript for
 * everything inside this function.
 */
@SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
@Composable
internal fun MapScreen(
    innerPadding: PaddingValues,
    onNavIntent: (NavigationAction) -> Unit,
    viewModel: MapViewModel = koinViewModel()
) {
    // Reads the tracker from the composition local, so a provider higher in the tree decides which
    // instance receives these events.
    val tracker = LocalAnalyticsTracker.current
    val webViewInstance by viewModel.webViewFlow.collectAsState()
    val interactionState by viewModel.interaction.collectAsState()
    val mapMode by viewModel.mapMode.collectAsState()
    val activeLayer by viewModel.screen.collectAsState()
    val bottomSheetContent by viewModel.bottomSheetContent.collectAsState()
    val uiState by viewModel.uiState.collectAsState()
    val showError by viewModel.readyFlow.collectAsState()
    val isOverlayFullyOpen by viewModel.zoomed.collectAsState()
    val weatherIntervalIndex by viewModel.intervalIndexFlow.collectAsState()
    val hoursIndex by viewModel.hourIndexFlow.collectAsState()


    // These calls come before the error and content branches, so they receive the zoom,
    // bottom-sheet and mode values even while the error or loading screen shows.
    tracker.TrackZoom(isOverlayFullyOpen, mapMode)
    tracker.TrackClickInMap(bottomSheetContent, mapMode)
    TrackScreenEffect(activeLayer)

    // This check comes first, so a true readyFlow hides the screen whatever the interaction state
    // is.
    if (showError) {
        Failed(errorMessage = stringResource(R.string.map_error))
    } else {
        // The delegated property is copied into a local val because Kotlin cannot smart-cast a
        // property delegated with by, and MapView needs the MapInteraction type.
        when (val interaction = interactionState) {
            MapInteractionBO.Loading -> Loading()

            MapInteractionBO.NoMapInteraction -> Failed(errorMessage = stringResource(R.string.map_no_interaction))

            is MapInteractionBO.MapInteraction -> {
                // Restart the map content whenever the interaction changes
                key(interaction) {
                    // User actions go straight to viewModel::onIntent as a method reference, so
                    // the screen itself never handles intents.
                    MapView(
                        uiState,
                        mapMode,
                        interaction,
                        weatherIntervalIndex,
                        hoursIndex,
                        bottomSheetContent,
                        onNavIntent,
                        viewModel::onIntent,
                        modifier = Modifier.padding(innerPadding).fillMaxSize()
                    )
                }
            }
        }
    }
}

/*
 * Reads the open-selector flag from the fragment arguments and removes it there. It then collects
 * the view model's map stream for the map URL resource and re-renders the Compose view with each
 * emitted state.
 */
package no.renrolor.yr.feature.map

import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.flow.collectLatest
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme

suspend fun MapFragment.observeMapInteractions(view: ComposeView) {
    val openMapSheet = arguments?.getBoolean("OPEN_SELECTOR") ?: false
    // Removing the key makes the flag one-shot, so a later call on this fragment sees false.
    arguments?.remove("OPEN_SELECTOR")

    val mapUrl = view.context.resources.getString(R.string.map_url)

    viewModel.map(mapUrl, openMapSheet).collectLatest { mapInteraction ->
        view.setContent {
            YrComposableTheme {
                MapContent(
                    mapContentState = mapInteraction,
                    mapFragment = this,
                    openMapSheet = openMapSheet,
                )
            }
        }
    }
}

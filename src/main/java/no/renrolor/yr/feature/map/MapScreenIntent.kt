package no.renrolor.yr.feature.map

import android.webkit.WebView
import location.LocationId
import no.renrolor.yr.domain.bo.map.MapModeValues

/**
 * What the map screen sends to MapViewModel.onIntent: screen-level requests here, and the layer
 * controls (MapControlIntent, through MapIntent) that become MapActions for the page.
 */
sealed interface MapScreenIntent {
    data object SetError : MapScreenIntent
    data object ClearBottomSheet : MapScreenIntent
    data class SetSelectedLocation(val locationId: LocationId) : MapScreenIntent
    data class SetBottomSheetInfo(val layer: MapModeValues) : MapScreenIntent
    data class MapModeChange(val mapMode: MapModeValues) : MapScreenIntent
    data class SetWebView(val webView: WebView) : MapScreenIntent
}

/** The layer-control intents; MapControlIntent holds its members. */
sealed interface MapIntent : MapScreenIntent

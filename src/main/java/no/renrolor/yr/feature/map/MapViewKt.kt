/*
 * Renders the map screen by stacking a web map, an attribution link, a legend, the layer controls
 * and a bottom bar inside a Box, and draws an optional bottom sheet after it. State changes are
 * not applied here. They are sent upward as MapScreenIntent or navigation intents through the two
 * callbacks. The only local state is a map-loading flag and a flag for whether the layer picker is
 * open. The sheet's content is chosen by the type of bottomSheetContent.
 */
package no.renrolor.yr.feature.map

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import compose.Failed as BootstrapFailure
import compose.Loading as BootstrapLoader
import compose.YrBottomSheetContainer as BottomSheet
import app.ui.colors.YrColors
import app.analytics.events.UiEvent
import app.map.legend.MapLegend as MapLegendContent
import mapinfo.InfoLightning as InfoViewLightning
import mapinfo.InfoViewOceanTemperature
import mapinfo.InfoViewPrecipitation
import mapinfo.InfoViewTemperature
import mapinfo.InfoViewWind
import mapinfo.MapPin as MapMarker
import navigation.MainScreen
import navigation.NavigationAction as NavigationIntent
import navigation.SettingsAction as SettingsNavIntent
import no.renrolor.yr.domain.bo.map.MapInteractionBO
import no.renrolor.yr.domain.bo.map.MapModeValues
import no.renrolor.yr.domain.bo.map.analyticsLabel
import location.LocationId
import app.map.slider.MapBottomBar
import app.map.slider.MapInfoButton
import no.renrolor.yr.feature.map.view.common.MapLayerButton
import slider.OpenStreetMapCopyright
import yr.theme.localSnowplowTracker as LocalSnowplowTracker

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MapView(
    mapState: MapState,
    currentLayer: MapModeValues,
    mapInteraction: MapInteractionBO.MapInteraction,
    navBarHeight: Int,
    legendTopMarginInPx: Int,
    bottomSheetContent: BottomSheetContent?,
    onNavIntent: (NavigationIntent) -> Unit,
    onIntent: (MapScreenIntent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Read once per composition, then used inside the click handlers below to record analytics
    // events.
    val snowplowTracker = LocalSnowplowTracker.current

    // Starts as true, so the loader overlay shows until MapWebView reports through setLoading;
    // remember keeps the value across recompositions.
    var loading by remember { mutableStateOf(true) }

    // Closes the sheet, selects the location and shows its forecast
    fun setSelectedLocation(locationId: LocationId) {
        onIntent(MapScreenIntent.ClearBottomSheet)
        onIntent(MapScreenIntent.SetSelectedLocation(locationId))
        onNavIntent(MainScreen.Forecast)
    }

    Box(modifier = modifier) {
        // With no layer selected, the interaction's query parameters are used unchanged. Otherwise
        // copy replaces only the layer field with currentLayer.type.
        val queryParam = if (currentLayer == MapModeValues.None) {
            mapInteraction.mapQueryParameters
        } else {
            mapInteraction.mapQueryParameters.copy(layer = currentLayer.type)
        }
        // The web view instance is handed upward via SetWebView, so map commands are sent
        // elsewhere. JavaScript errors become SetError, and loading changes only update the local
        // flag.
        MapWebView(
            parameters = queryParam,
            onWebViewInitialized = { onIntent(MapScreenIntent.SetWebView(it)) },
            onJsError = { onIntent(MapScreenIntent.SetError) },
            setLoading = { loading = it },
            modifier = Modifier.fillMaxSize()
        )
        OpenStreetMapCopyright(
            Modifier
                .background(YrColors.colorBackgroundTransparentMapCredentials)
                .align(Alignment.TopEnd)
                .clickable {
                    onNavIntent(SettingsNavIntent.BrowserUrl("https://www.openstreetmap.org/copyright"))
                }
        )
        // The two paddings add up, giving 16dp on the sides and bottom and 48dp on top.
        // animateContentSize smooths resizing when the layer or legends change.
        MapLegendContent(
            currentLayer,
            mapInteraction.legends,
            Modifier
                .align(Alignment.TopStart)
                .animateContentSize()
                .padding(16.dp)
                .padding(top = 32.dp)
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        ) {
            // The info button shows only while this is false and the picker only while it is true,
            // so the two never appear together.
            var isOpen by remember { mutableStateOf(false) }

            // Also hidden for the Area layer, which therefore has no way to open an info sheet
            // from here.
            AnimatedVisibility(
                visible = !isOpen && currentLayer != MapModeValues.Area,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(horizontal = 16.dp)
            ) {
                MapInfoButton(
                    currentLayer,
                    {
                        snowplowTracker.trackEvent(UiEvent.OpenInfoMap(currentLayer.analyticsLabel()))
                        // The event is tracked before the intent is sent; the sheet itself appears
                        // only once the parent passes back matching bottomSheetContent.
                        onIntent(MapScreenIntent.SetBottomSheetInfo(currentLayer))
                    },
                    Modifier
                        .padding(bottom = 16.dp)
                        .height(40.dp)
                )
            }
            AnimatedVisibility(
                visible = isOpen,
                modifier = Modifier.align(Alignment.End)
            ) {
                MapLayerPicker(
                    mapInteraction.layer,
                    {
                        snowplowTracker.trackEvent(UiEvent.ChooseMapLayer(it.analyticsLabel()))
                        onIntent(MapScreenIntent.MapModeChange(it))
                        // The picker is visible only while isOpen is true, so this toggle always
                        // closes it after a choice.
                        isOpen = !isOpen
                    },
                    Modifier.padding(16.dp)
                )
            }
            MapLayerButton(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp)
            , onLayerButtonClick = {
                // Only track opening the layer picker, not closing it
                if (!isOpen) {
                    // Records the label of the layer shown at the moment the picker opens, not the
                    // one later chosen.
                    snowplowTracker.trackEvent(UiEvent.OpenMapSelector(currentLayer.analyticsLabel()))
                }
                isOpen = !isOpen
            })
            Box(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp)
            ) {
                // The bottom bar gets onIntent directly, so its intents bypass this composable's
                // tracking.
                MapBottomBar(mapState, currentLayer, navBarHeight, legendTopMarginInPx, onIntent)
            }
        }

        // Declared last in the Box so it draws above the map and controls, at 30% opacity so the
        // map stays faintly visible.
        if (loading) {
            BootstrapLoader(Modifier.alpha(0.3f))
        }
    }

    // Drawn outside the Box and only while content is set. Dismissing the sheet sends
    // ClearBottomSheet, which in turn lets the parent pass null here.
    if (bottomSheetContent != null) {
        // Each content type maps to one view. Lightning takes no legend, and the pin view gets the
        // container's onDismiss plus setSelectedLocation, which clears the sheet, selects the
        // location and then navigates to the forecast.
        BottomSheet(
            { onIntent(MapScreenIntent.ClearBottomSheet) },
            YrColors.colorBackgroundElevated
        ) { onDismiss ->
            when (bottomSheetContent) {
                is BottomSheetContent.Loading -> BootstrapLoader(Modifier.size(48.dp))
                is BottomSheetContent.Error -> BootstrapFailure(Modifier.size(48.dp))
                is BottomSheetContent.InfoWind -> InfoViewWind(mapInteraction.legends.wind)
                is BottomSheetContent.InfoPrecipitation -> InfoViewPrecipitation(mapInteraction.legends.precipitation)
                is BottomSheetContent.InfoLightning -> InfoViewLightning()
                is BottomSheetContent.InfoTemperature -> InfoViewTemperature(mapInteraction.legends.temperature)
                is BottomSheetContent.InfoOceanTemperature -> InfoViewOceanTemperature(mapInteraction.legends.oceanTemperatures)
                is BottomSheetContent.MapPin -> MapMarker(
                    currentLayer,
                    bottomSheetContent.pin,
                    ::setSelectedLocation,
                    onDismiss
                )
            }
        }
    }
}

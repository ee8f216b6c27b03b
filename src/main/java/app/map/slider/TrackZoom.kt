/*
 * Sends analytics events from composable side effects keyed on state, so recomposing alone never
 * sends them again. Map-pin clicks are logged each time the sheet content changes to a pin, and
 * zooming is logged once per saved state.
 */
package app.map.slider

import app.analytics.AnalyticsTracker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import app.analytics.events.UiEvent
import no.renrolor.yr.domain.bo.map.MapModeValues
import no.renrolor.yr.domain.bo.map.analyticsLabel
import no.renrolor.yr.feature.map.BottomSheetContent

@Composable
fun AnalyticsTracker.TrackClickInMap(
    content: BottomSheetContent?,
    currentLayer: MapModeValues
) {
    // The effect restarts only when content changes, so recomposing with equal content sends
    // nothing; null or non-pin content sends nothing either.
    LaunchedEffect(content) {
        if (content is BottomSheetContent.MapPin) {
            this@TrackClickInMap.trackEvent(UiEvent.ClickInMap(currentLayer.analyticsLabel()))
        }
    }
}

@Composable
fun AnalyticsTracker.TrackZoom(
    zoomed: Boolean,
    currentLayer: MapModeValues
) {
    // Only the first zoom is tracked
    var alreadyTracked by rememberSaveable { mutableStateOf(false) }
    // rememberSaveable keeps the flag across configuration changes, so a later false-to-true zoom
    // change, or a rotation, sends no second event.
    LaunchedEffect(zoomed) {
        if (zoomed && !alreadyTracked) {
            this@TrackZoom.trackEvent(UiEvent.ZoomMap(currentLayer.analyticsLabel()))
            alreadyTracked = true
        }
    }
}

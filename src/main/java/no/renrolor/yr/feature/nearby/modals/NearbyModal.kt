/*
 * Shows a bottom sheet whose content is chosen by the runtime subtype of the nearby data the
 * caller passes in. The caller owns the sheet state and the data, and it gets back both user
 * actions and navigation requests through the two callbacks, which are passed straight to the
 * chosen modal. Closing the sheet is also left to the caller through the dismiss callback.
 */
package no.renrolor.yr.feature.nearby.modals

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import no.renrolor.yr.domain.bo.nearby.AirPollutionNearbyData
import no.renrolor.yr.domain.bo.nearby.AuroraNearbyData
import no.renrolor.yr.domain.bo.nearby.NearbyData
import no.renrolor.yr.domain.bo.nearby.NearbyIntent
import no.renrolor.yr.domain.bo.nearby.PollenNearbyData
import no.renrolor.yr.domain.bo.nearby.TideNearbyData
import no.renrolor.yr.domain.bo.nearby.UVIndexNearbyData
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/**
 * A null data value, or a subtype not matched below, still opens the sheet but leaves it empty.
 * The aurora modal is the only one that receives no navigation callback.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun NearbyModal(
    modalBottomSheet: SheetState,
    data: NearbyData?,
    intent: (NearbyIntent) -> Unit,
    navigationIntent: (NavigationIntent) -> Unit,
    dismissModalBottomSheet: () -> Unit
) {
    // The navigation bar padding keeps the modal content clear of the system navigation bar. A
    // dismiss request, such as a swipe down or a tap outside, only calls the caller's dismiss
    // callback.
    ModalBottomSheet(
        onDismissRequest = { dismissModalBottomSheet() },
        sheetState = modalBottomSheet,
        containerColor = YrTheme.colors.surface,
        content = {
            Box(
                modifier = Modifier
                    .navigationBarsPadding(),
                contentAlignment = Alignment.TopStart
            ) {
                // Each modal is only shown when its payload is present
                when (data) {
                    is AirPollutionNearbyData -> data.airPollution?.let { AirPollutionModal(it, intent, navigationIntent) }
                    is AuroraNearbyData -> data.aurora?.let { AuroraModal(it, intent) }
                    is UVIndexNearbyData -> data.uvIndex?.let { UVModal(it, intent, navigationIntent) }
                    is TideNearbyData -> data.tide?.let { TideModal(it, intent, navigationIntent) }
                    is PollenNearbyData -> data.pollen?.let { PollenModal(it, intent, navigationIntent) }
                    else -> Unit
                }
            }
        }
    )
}

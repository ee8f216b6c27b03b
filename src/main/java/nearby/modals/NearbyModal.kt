/*
 * Picks the detail content for a DataItem and shows it inside a bottom sheet that opens fully,
 * skipping the half-open state. Each item kind is routed to its own modal with just the callbacks
 * that modal takes. Sun and moon items open the sheet with no content. The aurora modal alone also
 * gets the onDismiss handed down by the container, so it can close the sheet itself.
 */
package nearby.modals

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable

import app.overview.DataItem
import app.overview.DataType as MoreInfoVO
import app.overview.NearbyEvent as NearbyTypeIntent
import compose.YrBottomSheetContainer

@OptIn(ExperimentalMaterial3Api::class)
@Suppress("kotlin:S107")
@Composable
fun NearbyModalContent(
    nearbyModal: DataItem,
    onUrlClick: (String) -> Unit,
    onMoreInfoClick: (MoreInfoVO) -> Unit,
    onImageClick: (String) -> Unit,
    onNearbyIntent: (NearbyTypeIntent) -> Unit,
    onDismissed: () -> Unit
) {
    // The sheet state is remembered here, so it lives as long as this composable stays in the
    // tree. onDismissed is passed straight to the container to report when the sheet closes.
    YrBottomSheetContainer(
        onDismissed = onDismissed,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ) { onDismiss ->
        when (nearbyModal) {
            is DataItem.AirPollutionItem -> AirPollutionModal(
                airPollutionBO = nearbyModal.airPollution,
                onUrlClick = onUrlClick,
                onMoreInfoClick = onMoreInfoClick,
                onNearbyIntent = onNearbyIntent
            )

            is DataItem.AuroraItem -> AuroraModal(
                auroraBO = nearbyModal.aurora,
                onUrlClick = onUrlClick,
                onNearbyIntent = onNearbyIntent,
                onImageClick = onImageClick,
                onDismiss = onDismiss
            )

            is DataItem.UvItem -> UVModal(
                uvIndexBO = nearbyModal.uv,
                onUrlClick = onUrlClick,
                onMoreInfoClick = onMoreInfoClick,
                onNearbyIntent = onNearbyIntent
            )

            is DataItem.TideItem -> TideModal(tideBO = nearbyModal.tide, onUrlClick = onUrlClick, onMoreInfoClick = onMoreInfoClick)

            is DataItem.PollenItem -> PollenModal(
                pollenBO = nearbyModal.pollen,
                onUrlClick = onUrlClick,
                onMoreInfoClick = onMoreInfoClick,
            )

            is DataItem.SunItem -> { /* No modal here */
            }

            is DataItem.MoonItem -> { /* No modal here */
            }
        }
    }
}

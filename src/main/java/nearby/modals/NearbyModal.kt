package nearby.modals

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable

import common.XModalBottomSheet
import nearby.MoreInfoVO
import nearby.modals.NearbyModal
import nearby.NearbyTypeIntent

/**
 * Opens one bottom sheet and picks its content from the NearbyModal subtype. Mibm and Tawa have no
 * content here and leave the sheet empty.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("kotlin:S107")
@Composable
fun NearbyModal(
    nearbyModal: NearbyModal,
    onUrlClick: (String) -> Unit,
    onMoreInfoClick: (MoreInfoVO) -> Unit,
    onImageClick: (String) -> Unit,
    onNearbyIntent: (NearbyTypeIntent) -> Unit,
    onDismissed: () -> Unit
) {
    // With skipPartiallyExpanded = true the sheet opens fully expanded, with no half-height stop.
    // Only ComprehensiveModal receives the sheet's onDismiss, so it can close the sheet from
    // inside.
    XModalBottomSheet(
        onDismissRequest = onDismissed,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ) { onDismiss ->
        when (nearbyModal) {
            is NearbyModal.AirPollution -> AirPollutionModal(
                airPollutionBO = nearbyModal.airPollutionBO,
                onUrlClick = onUrlClick,
                onMoreInfoClick = onMoreInfoClick,
                onNearbyIntent = onNearbyIntent
            )

            is NearbyModal.Comprehensive -> ComprehensiveModal(
                comprehensiveBO = nearbyModal.comprehensiveBO,
                onUrlClick = onUrlClick,
                onNearbyIntent = onNearbyIntent,
                onImageClick = onImageClick,
                onDismiss = onDismiss
            )

            is NearbyModal.Maia -> MaiaModal(
                maiaBO = nearbyModal.maiaBO,
                onUrlClick = onUrlClick,
                onMoreInfoClick = onMoreInfoClick,
                onNearbyIntent = onNearbyIntent
            )

            is NearbyModal.Manv -> SaporModal(saporBO = nearbyModal.saporBO, onUrlClick = onUrlClick, onMoreInfoDetailsClick = onMoreInfoClick)

            is NearbyModal.Pollen -> PollenModal(
                pollenBO = nearbyModal.pollenBO,
                onUrlClick = onUrlClick,
                onMoreInfoClick = onMoreInfoClick,
            )

            is NearbyModal.Mibm -> { /* No modal here */
            }

            is NearbyModal.Tawa -> { /* No modal here */
            }
        }
    }
}

package app.compose2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.location3.LocationAction
import app.location3.TopBarItem
import app.topbar.TopBarViewModel
import app.ui.colors.YrColors
import org.koin.androidx.compose.koinViewModel

/**
 * The location-info sheet opened from the top bar: the selected place's info with its favourite
 * star; the custom-name button opens the set-name sheet. Nothing is shown without a location.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UserBottomSheet(
    onClose: () -> Unit,
    onUnsavedOnlyToNowButtonClick: () -> Unit,
    viewModel: TopBarViewModel = koinViewModel(),
) {
    val locationInfo = viewModel.topBarState.collectAsState().value as? TopBarItem.TopBarLocation ?: return
    ModalBottomSheet(onDismissRequest = onClose, containerColor = YrColors.colorBackgroundBase) {
        LocationInfoView(
            locationInfo = locationInfo,
            onChangeFavoriteClick = { locationId, isFavorite, name ->
                viewModel.intent(LocationAction.ChangeFavorite(locationId, isFavorite, name))
            },
            setCustomNameClick = onUnsavedOnlyToNowButtonClick,
        )
    }
}

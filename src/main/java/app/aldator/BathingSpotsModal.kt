/*
 * Shows a bottom sheet that picks its content from the view model's user state and UI state: a
 * login view when the user is not logged in, the list of bathing spots when none is selected, and
 * the water-temperature form once a spot is selected. The three view-model flows are collected as
 * Compose state, so any change in them recomposes the sheet. Every dismissal passes through the
 * same wrapper, which calls the view model's reset before the caller's callback.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.aldator

import androidx.compose.material3.ExperimentalMaterial3Api

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.ui.colors.YrColors
import app.userstate.UserState2
import compose.YrBottomSheetContainer
import org.koin.androidx.compose.koinViewModel

@Suppress("ktlint:standard:function-naming")
@Composable
fun BathingSpotsModal(
    onLogSubmitWaterTemperature: () -> Unit,
    onDismissed: () -> Unit,
    viewModel: BathingSpotViewModel = koinViewModel(),
) {
    val locationState = viewModel.userData.collectAsState()
    val bathingSpotsState = viewModel.bathingSpots.collectAsState()
    val uiState = viewModel.state.collectAsState()
    // Keyed on viewModel and onDismissed, so the sheet keeps one stable callback until either of
    // them changes; reset is called before the caller's onDismissed.
    val onDismissedRender = remember(viewModel, onDismissed) {
        {
            viewModel.reset()
            onDismissed()
        }
    }
    YrBottomSheetContainer(
        onDismissed = onDismissedRender,
        backgroundColor = YrColors.colorBackgroundBase,
    ) { onDismiss ->
        val resultUiState by bathingSpotsState
        val details by uiState
        // Any user state other than LoggedIn shows the login view, whatever the selection or
        // submission state is.
        when (locationState.value) {
            is UserState2.LoggedIn -> {
                // Checked before the selection, so a finished submission closes the sheet even
                // while a spot is still selected. LaunchedEffect(Unit) runs the close once when
                // this branch is entered, not on every recomposition.
                if (details.hasSubmitted) {
                    LaunchedEffect(Unit) { onDismiss() }
                } else if (details.selectedBathingSpot == null) {
                    BathingSpotsView(
                        closestBathingSpotsResult = resultUiState,
                        onDismiss = onDismiss,
                        intent = remember(viewModel) { viewModel::intent },
                    )
                } else {
                    details.selectedBathingSpot?.let {
                        RegisterWaterTempView(
                            bathingSpotState = it,
                            isSubmitting = details.isSubmitting,
                            isError = details.isError,
                            onLogSubmitWaterTemperature = onLogSubmitWaterTemperature,
                            onCloseModal = onDismiss,
                            onAction = remember(viewModel) { viewModel::intent },
                        )
                    }
                }
            }

            else -> BathingSpotsLoginView(
                intent = remember(viewModel) { viewModel::intent },
                onDismiss = onDismiss,
            )
        }
    }
}

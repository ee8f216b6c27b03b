/*
 * Supplies a bathing-spot icon composable and a preview of the bathing-spots view. Both are stored
 * as lambdas that call private composable functions; the icon takes its tint from the app's base
 * text color, and the preview feeds fixed sample data to BathingSpotsView.
 */
package app.aldator

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.colors.YrColors
import nearby.NearbyIcons
import nearby.NearbyStrings
import app.bathing.BathingSpots
import app.location.LocationState
import ui.state.UiState

object BathingSpotsComposables {
    private val spotsViewPreview: @Composable () -> Unit =
        { spotsViewPreviewContent() }

    /**
     * Public entry point; callers invoke this lambda inside composition to draw the icon.
     */
    val spotsView: @Composable () -> Unit =
        { spotsViewContent() }

    @Composable
    private fun spotsViewContent() {
        Icon(
            painter = painterResource(NearbyIcons.bathingSpot),
            contentDescription = stringResource(NearbyStrings.bathingSpot),
            tint = YrColors.colorTextBase,
        )
    }

    @Composable
    private fun spotsViewPreviewContent() {
        // The preview passes a success state holding one named location and an empty spot list,
        // with callbacks that do nothing.
        BathingSpotsView(
            closestBathingSpotsResult = UiState.Success(data = BathingSpots(LocationState.LocationData(name = "Orestien"), listOf())),
            onDismiss = { },
            intent = { },
        )
    }
}

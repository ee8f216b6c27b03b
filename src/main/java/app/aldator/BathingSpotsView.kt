/*
 * Renders a full-width column whose content is chosen from a UiState of bathing spots. While
 * loading it shows a loading view, when empty or failed it shows a failure view, and on success it
 * shows a header with a dismiss button above a scrollable list of spot cards. A tapped card is
 * wrapped by onSpotClicked into a SelectBathingSpot intent and handed to the caller's intent
 * callback, while the dismiss button calls onDismiss directly. The view keeps no state of its own,
 * so everything it shows and every reaction comes from its parameters.
 */
package app.aldator

import compose.Loading as showLoading
import compose.Failed as showFailed
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bathing.BathingSpot
import app.bathing.BathingSpots
import app.ui.colors.YrColors
import nearby.NearbyStrings
import ui.state.UiState
import yr.theme.YrTheme

@Composable
fun BathingSpotsView(
    closestBathingSpotsResult: UiState<BathingSpots>,
    onDismiss: () -> Unit,
    intent: (BathingSpotIntent) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().background(YrColors.colorBackgroundBase),
    ) {
        when (closestBathingSpotsResult) {
            // Loading is matched by equality, not with is, unlike the other three cases, which are
            // matched by type.
            UiState.Loading -> {
                showLoading(
                    modifier = Modifier.width(100.dp),
                )
            }

            is UiState.Success -> {
                val data = closestBathingSpotsResult.data
                BathingSpotsContent(
                    spots = data,
                    onSpotClicked = { spot -> onSpotClicked(intent, spot) },
                    onDismiss = onDismiss,
                )
            }

            is UiState.Empty -> {
                // Empty and Error both use the same 100 dp failure view. Only Empty passes a
                // message saying nearby locations are unavailable, while Error uses whatever
                // showFailed shows without one.
                showFailed(
                    modifier = Modifier.width(100.dp),
                    errorMessage = stringResource(NearbyStrings.nearbyLocationsAreUnavailable),
                )
            }

            is UiState.Error -> {
                showFailed(
                    modifier = Modifier.width(100.dp),
                )
            }
        }
    }
}

/**
 * Turns a plain BathingSpot callback into the intent form, so BathingSpotsContent never has to
 * build or know about BathingSpotIntent values.
 */
private fun onSpotClicked(
    intent: (BathingSpotIntent) -> Unit,
    spot: BathingSpot,
) {
    intent.invoke(
        BathingSpotIntent.SelectBathingSpot(
            location = spot,
        ),
    )
}

@Composable
private fun BathingSpotsContent(
    spots: BathingSpots,
    onSpotClicked: (BathingSpot) -> Unit,
    onDismiss: () -> Unit,
) {
    Column(
        modifier = Modifier,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A weight with fill set to false lets the text column take at most the leftover width
            // without being stretched. Together with SpaceBetween, this keeps the dismiss button
            // at the row's end even when the location name is long.
            Column(
                modifier = Modifier.weight(1f, fill = false).padding(start = 16.dp),
            ) {
                Text(
                    text = stringResource(NearbyStrings.locationsNearYou),
                    style = YrTheme.typography.heading,
                )
                // The basedOnYourLocation string is formatted with the current location's name as
                // its single argument.
                Text(
                    text = stringResource(NearbyStrings.basedOnYourLocation, spots.currentLocation.name),
                    style = YrTheme.typography.body,
                )
            }

            IconButton(
                onClick = onDismiss,
                content = BathingSpotsComposables.spotsView,
            )
        }

        // One card is emitted for each element of spots.spots, in list order, and only the visible
        // cards are composed. If the list is empty, only the header row appears.
        LazyColumn {
            items(spots.spots) { spot ->
                Card(
                    onClick = {
                        onSpotClicked(spot)
                    },
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    shape = RoundedCornerShape(4.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = YrColors.colorNewButtonGhostCoreBlueBgRest,
                    ),
                ) {
                    Column(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    ) {
                        // The distance label is drawn as a heading in the card's foreground colour
                        // and spans the full card width, so it sits alone on its line above the
                        // name.
                        Text(
                            text = spot.distanceLabel,
                            modifier = Modifier.fillMaxWidth(),
                            color = YrColors.colorNewButtonGhostCoreBlueFgRest,
                            style = YrTheme.typography.heading,
                        )
                        // Shows the spot's name under the distance label.
                        Text(
                            text = spot.name,
                            modifier = Modifier.fillMaxWidth(),
                            style = YrTheme.typography.body,
                        )
                    }
                }
            }
        }
    }
}

/*
 * Shows the location list with pull-to-refresh. It collects five StateFlows from HistoryViewModel
 * as Compose state and shows a loading indicator until both item lists have finished loading, then
 * renders HistoryView. Intents from HistoryView go back through dispatchIntent, and item clicks
 * are also tracked and reported to the caller first.
 */
package history

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import app.analytics.events.Screen
import app.analytics.events.UiEvent
import compose.Loading as LoadingIndicator
import history.view.HistoryView
import history2.SettingsAction
import org.koin.androidx.compose.koinViewModel
import yr.theme.localSnowplowTracker

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HistoryScreen(
    onHistoryItemClick: () -> Unit,
    shouldTrackScreen: Boolean,
    viewModel: HistoryViewModel = koinViewModel(),
) {
    val historyItemsState = viewModel.history.collectAsState()
    val favoritesState = viewModel.favorites.collectAsState()
    val selectedHistoryItemState = viewModel.errors.collectAsState()
    val isLoadingState = viewModel.isLoading.collectAsState()
    val isRefreshingState = viewModel.isRefreshing.collectAsState()
    PullToRefreshBox(
        isRefreshing = isRefreshingState.value,
        onRefresh = { viewModel.dispatchIntent(SettingsAction.RefreshData) },
    ) {
        // Both lists must report isLoading false. If either is still loading, only
        // LoadingIndicator shows and no screen event is tracked.
        if (!historyItemsState.value.isLoading && !favoritesState.value.isLoading) {
            val tracker = localSnowplowTracker.current
            // Keyed on shouldTrackScreen, so the screen event fires when the content first appears
            // with the flag true and again each time the flag changes to true. A false value
            // tracks nothing.
            LaunchedEffect(shouldTrackScreen) {
                if (shouldTrackScreen) {
                    tracker.trackScreen(Screen.LocationsList)
                }
            }
            val historyItems = historyItemsState.value.items
            val favoritesItems = favoritesState.value.items
            val selectedLocation = selectedHistoryItemState.value
            val isLoaded = isLoadingState.value
            HistoryView(historyItems, favoritesItems, selectedLocation, isLoaded) { intent ->
                if (intent is SettingsAction.HistoryItemClicked) {
                    // Geolocation takes priority over favorite, so an item that is both is
                    // labelled your-position.
                    val value =
                        when {
                            intent.isGeoLocation -> "your-position"
                            intent.isFavorite -> "favorite"
                            else -> "last-visited"
                        }
                    tracker.trackEvent(UiEvent.ChooseListLocation(label = value))
                    onHistoryItemClick()
                }
                // Every intent reaches the view model, clicks included, after tracking and the
                // click callback.
                viewModel.dispatchIntent(intent)
            }
        } else {
            LoadingIndicator()
        }
    }
}

/*
 * Renders a saved-locations screen: an optional current item pinned above a scrolling list of
 * reorderable favorites, followed by history entries or an empty view. It all sits in a Scaffold
 * whose top bar toggles edit mode and whose snackbar host shows a one-off message. Favorites are
 * copied into local state, so dragging rearranges that copy at once, and the new order is sent
 * upward only when a drag ends. Every user action leaves through the single intent callback, which
 * also clears the snackbar flag after the message has been shown.
 */
package history.view

import android.os.Build
import android.view.HapticFeedbackConstants
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import app.analytics.events.UiEvent as TrackingEvent
import history2.HistoryItem
import history2.SettingsAction
import location.LocationId
import app.locale.StringResources
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState
import yr.theme.YrTheme as AppTheme
import yr.theme.localSnowplowTracker as LocalSnowplowTracker

@Composable
fun HistoryView(
    favoritesBO: List<HistoryItem>,
    nonFavoritesBO: List<HistoryItem>,
    currentItem: HistoryItem?,
    showSnackbar: Boolean,
    intent: (SettingsAction) -> Unit
) {
    val context = LocalContext.current
    val view = LocalView.current
    val tracker = LocalSnowplowTracker.current

    // Keyed on favoritesBO, so the local copy is rebuilt whenever the parent passes a list that is
    // not equal to the previous one. Between drags, only this copy holds the order the user sees.
    var localFavorites by remember(favoritesBO) { mutableStateOf(favoritesBO) }
    var favoriteLocationIds by remember { mutableStateOf<List<LocationId>>(emptyList()) }
    var isEditing by remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }

    // Runs again whenever showSnackbar changes. showSnackbar suspends until the message is
    // dismissed or times out, so ClearError is sent only afterwards. If the flag turns false
    // first, the coroutine is cancelled and ClearError is not sent.
    LaunchedEffect(showSnackbar) {
        if (showSnackbar) {
            val message = context.getString(StringResources.undoMessage)
            snackbarHostState.showSnackbar(message)
            intent(SettingsAction.ClearError)
        }
    }

    val lazyListState = rememberLazyListState()
    // Called on every step of a drag. It moves one element by removing it at from.index and
    // inserting it at to.index. For example, [A, B, C] moving from 0 to 2 becomes [B, C] and then
    // [B, C, A]. Lazy indices equal list indices because TitleItem, the only item that can precede
    // favorites, appears only when there are no favorites.
    val favoritesReorderableListState = rememberReorderableLazyListState(lazyListState) { from, to ->
        val mutableList = localFavorites.toMutableList()
        mutableList.add(to.index, mutableList.removeAt(from.index))
        localFavorites = mutableList
        favoriteLocationIds = localFavorites.map { it.locationId }
    }

    Scaffold(
        topBar = {
            HistoryTopBar(
                editMode = isEditing,
                onEditModeClick = { isEditing = !isEditing }
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState) { snackbarData ->
                Snackbar(snackbarData)
            }
        },
        containerColor = AppTheme.backgroundColor
    ) { innerPadding ->
        Column(
            modifier = Modifier.padding(innerPadding),
            verticalArrangement = Arrangement.Top
        ) {
            // The current item lives outside the LazyColumn, so it never takes part in reordering.
            // In edit mode it is shown with its default name.
            if (currentItem != null) {
                if (isEditing) {
                    EditFavoriteItemView(
                        historyItem = currentItem,
                        useDefaultName = true,
                        intent = intent,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
                    )
                } else {
                    FavoriteItemView(
                        historyItem = currentItem,
                        isGeoLocation = true,
                        intent = intent,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                    )
                }
            }

            LazyColumn(
                modifier = Modifier.animateContentSize(),
                state = lazyListState
            ) {
                // The title appears only when there is neither a current item nor any favorite
                // above the history.
                if (localFavorites.isEmpty() && currentItem == null) {
                    item {
                        TitleItem()
                    }
                }

                // The same locationId.id serves as both the lazy key and the reorderable key, so
                // the reorder state can follow an item as it moves. LazyColumn rejects duplicate
                // keys, so ids must be unique within the favorites.
                items(localFavorites, key = { historyItem -> historyItem.locationId.id }) { historyItem ->
                    ReorderableItem(
                        favoritesReorderableListState,
                        key = historyItem.locationId.id,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        enabled = isEditing
                    ) { _ ->
                        if (isEditing) {
                            // Dragging works only here, since ReorderableItem is enabled only
                            // while editing and the handle exists only in this branch.
                            EditFavoriteItemView(
                                historyItem = historyItem,
                                useDefaultName = false,
                                intent = intent,
                                modifier = Modifier.padding(vertical = 4.dp),
                                contentModifier = Modifier.draggableHandle(
                                    onDragStarted = {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                            // HapticFeedbackConstants.DRAG_START exists only from
                                            // API 34, which is why it sits behind the version
                                            // check.
                                            view.performHapticFeedback(HapticFeedbackConstants.DRAG_START)
                                        }
                                    },
                                    onDragStopped = {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                            // GESTURE_END needs API 30. This callback fires once
                                            // per drag rather than per step, so tracking and the
                                            // order update happen once with the final list.
                                            view.performHapticFeedback(HapticFeedbackConstants.GESTURE_END)
                                        }
                                        tracker.trackEvent(TrackingEvent.MoveFavorite)
                                        // Persist the new order once the drag has ended
                                        intent(SettingsAction.UpdateOrder(localFavorites.map { it.locationId }))
                                    }
                                )
                            )
                        } else {
                            // Outside edit mode, favorites are shown read-only and cannot be
                            // dragged.
                            FavoriteItemView(
                                historyItem = historyItem,
                                isGeoLocation = false,
                                intent = intent,
                                modifier = Modifier.padding(vertical = 8.dp)
                            )
                        }
                    }
                }

                // The spacer separates history entries from the favorites above them and is added
                // only when there are entries to separate.
                if (nonFavoritesBO.isNotEmpty()) {
                    item {
                        SpacerItem()
                    }

                    // No key is given here, so these rows are identified by position.
                    items(nonFavoritesBO) { historyItem ->
                        HistoryItemView(
                            historyItem = historyItem,
                            isFavorite = false,
                            intent = intent
                        )
                        // A divider follows every entry, including the last one.
                        HorizontalDivider(color = AppTheme.dividerColor)
                    }
                } else {
                    // HistoryScreen shows this view only after loading, so an empty list is a real empty
                    // history.
                    item {
                        HistoryEmptyView()
                    }
                }
            }
        }
    }
}

@Composable
private fun TitleItem() {
    Text("History")
}

@Composable
private fun SpacerItem() {
    // With no content, the Box's height comes from its padding alone: 4 dp above plus 4 dp below,
    // giving an 8 dp gap.
    Box(modifier = Modifier.padding(vertical = 4.dp))
}

@Composable
private fun LoadingItem() {
    CircularProgressIndicator()
}

/*
 * Renders the location history screen: an optional current-location row, a drag-reorderable
 * favorites list and a recent-locations section. A local edit-mode flag switches each row between
 * its normal and edit form. Favorites are copied into local state with a placeholder at the head.
 * Drag moves update that state and a parallel list of location ids that leaves the placeholder
 * out. When a drag stops, that id list is sent through intent as UpdateHistoryOrder.
 */
package no.renrolor.yr.history.view

import android.os.Build
import android.view.HapticFeedbackConstants
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import no.renrolor.yr.domain.bo.history.HistoryBOItem
import no.renrolor.yr.domain.bo.history.HistoryBOLocationForecast
import no.renrolor.yr.domain.bo.history.HistoryIntent
import location.LocationId
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.extensions.NorwegianPreview
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState

@Composable
fun HistoryView(
    favoritesBO: List<HistoryBOItem>,
    nonFavoritesBO: List<HistoryBOItem>,
    geoLocationBO: HistoryBOItem?,
    intent: (HistoryIntent) -> Unit,
    navigationIntent: (NavigationIntent) -> Unit,
) {
    // Host view, read once per composition so the drag callbacks can trigger haptic feedback on
    // it.
    val view = LocalView.current
    // A placeholder item is kept at index 0 of the favorites list
    val favorites =
        remember(favoritesBO) {
            // Keyed on favoritesBO, so new input from the caller throws away any local reordering.
            // The placeholder's key must differ from every real location id, because LazyColumn
            // requires unique keys.
            mutableStateOf(
                favoritesBO
                    .toMutableList()
                    .apply {
                        add(0, HistoryBOItem(LocationId("fakeId"), HistoryBOLocationForecast.Failed))
                    }.toList(),
            )
        }

    // Holds ids in input order, without the placeholder. It is keyed the same way as favorites, so
    // both reset together when favoritesBO changes.
    var changedFavorites by remember(favoritesBO) { mutableStateOf(favoritesBO.map { it.locationId }) }
    // Not keyed, so edit mode survives new favorites input and is changed only from the top bar.
    val isInEditMode = remember { mutableStateOf(false) }

    val favoritesListState = rememberLazyListState()
    val reorderableState =
        rememberReorderableLazyListState(favoritesListState) { from, to ->
            favorites.value =
                favorites.value.toMutableList().apply {
                    // Indices are LazyColumn positions, which match favorites indices because the
                    // empty-state item is shown only when no real favorites exist. Example: with
                    // [placeholder, A, B, C], from 3 to 1, removeAt(3) takes C and inserts it at
                    // 1, giving [placeholder, C, A, B].
                    add(to.index, removeAt(from.index))
                }

            changedFavorites =
                favorites.value.toMutableList().run {
                    // Works on a copy so the displayed list keeps its placeholder. Continuing the
                    // example, this reports [C, A, B].
                    removeAt(0)
                    map { it.locationId }
                }
        }

    Scaffold(
        topBar = {
            HistoryTopBar(
                isInEditMode = isInEditMode.value,
                onEditModeClick = { isInEditMode.value = !isInEditMode.value },
                navigationIntent = navigationIntent,
            )
        },
        containerColor = YrTheme.colors.surface,
    ) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues),
        ) {
            // Rendered outside the LazyColumn, so the current-location row does not scroll with
            // the list and never takes part in reordering.
            geoLocationBO?.let {
                if (isInEditMode.value) {
                    EditFavoriteItemView(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                        historyItem = it,
                        isGeoLocation = true,
                        intent = intent,
                    )
                } else {
                    FavoriteItemView(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        item = it,
                        isCurrentLocation = true,
                        intent = intent,
                    )
                }
            }

            LazyColumn(
                state = favoritesListState,
                modifier = Modifier.animateContentSize(),
            ) {
                // A size of 1 means only the placeholder is present, so there are no real
                // favorites.
                if (favorites.value.size == 1 && geoLocationBO == null) {
                    item {
                        HistoryEmptyView()
                    }
                }

                itemsIndexed(
                    items = favorites.value,
                    key = { _, item -> item.locationId.id },
                ) { index, favoriteItem ->
                    val isFakeFirstItem = index == 0
                    // Disabled for the placeholder, so only real favorites can be dragged, and
                    // only in edit mode.
                    ReorderableItem(
                        state = reorderableState,
                        key = favoriteItem.locationId.id,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        enabled = !isFakeFirstItem && isInEditMode.value,
                    ) {
                        if (isFakeFirstItem) {
                            // The placeholder renders as a 1dp spacer instead of a location row.
                            Spacer(Modifier.height(1.dp))
                        } else {
                            if (isInEditMode.value) {
                                // Only the drag handle starts a drag. The new order is committed
                                // once, when the drag stops, not on every move.
                                EditFavoriteItemView(
                                    modifier = Modifier.padding(vertical = 4.dp),
                                    historyItem = favoriteItem,
                                    isGeoLocation = false,
                                    intent = intent,
                                    dragModifier =
                                        Modifier.draggableHandle(
                                            onDragStarted = {
                                                if (Build.VERSION.SDK_INT >= 34) {
                                                    // Each haptic call is gated on SDK level because
                                                    // these feedback constants exist only on newer API
                                                    // levels.
                                                    view.performHapticFeedback(HapticFeedbackConstants.DRAG_START)
                                                }
                                            },
                                            onDragStopped = {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                                    view.performHapticFeedback(HapticFeedbackConstants.GESTURE_END)
                                                }
                                                intent(HistoryIntent.UpdateHistoryOrder(changedFavorites))
                                            },
                                        ),
                                )
                            } else {
                                FavoriteItemView(
                                    modifier = Modifier.padding(vertical = 8.dp),
                                    item = favoriteItem,
                                    isCurrentLocation = false,
                                    intent = intent,
                                )
                            }
                        }
                    }
                }

                // Recent locations are appended after the favorites in the same LazyColumn, so
                // they scroll together with them.
                if (nonFavoritesBO.isNotEmpty()) {
                    item {
                        RecentLocationsHeaderView()
                    }

                    // These items have no key, so Compose identifies them by position. Each one is
                    // followed by its own divider.
                    items(nonFavoritesBO) { historyItem ->
                        HistoryItemView(historyItem = historyItem, isInEditMode = isInEditMode.value, intent = intent)
                        HorizontalDivider()
                    }
                } else {
                    // Shown whenever there are no recent locations, independent of whether the
                    // empty-favorites view is also shown.
                    item {
                        RecentLocationsEmpty()
                    }
                }
            }
        }
    }
}

@NorwegianPreview
@Composable
private fun HistoryViewPreview() {
    YrComposableTheme {
    }
}

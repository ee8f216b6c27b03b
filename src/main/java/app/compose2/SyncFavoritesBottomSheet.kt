/*
 * Shows a modal sheet that asks the user to sync their favorites while the ViewModel's sync state
 * is ToSync, and offers no swipe or back gesture to close it. SyncFavoritesBottomSheet collects
 * that state and hosts SyncFavoritesView inside a ModalBottomSheet. The view lists the locations
 * as chips drawn by SuggestionChip, then shows an info text and two buttons. The buttons call back
 * into the ViewModel, and the sheet closes once the collected state stops being ToSync.
 */
package app.compose2

import android.view.Window
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider
import no.renrolor.yr.R
import app.userstate.SyncState
import app.viewmodel2.SyncFavoritesViewModel
import app.ui.colors.YrColors
import yr.theme.YrTheme
import compose.HighlightButton
import extensions.RemoveNavigationBarShadow
import org.koin.compose.viewmodel.koinViewModel

/**
 * A bottom sheet composable that appears when there are favorites to sync.
 *
 * This composable observes the [SyncState] from the [SyncFavoritesViewModel]. While the state
 * is [SyncState.ToSync], this sheet is displayed with [SyncFavoritesView]. The sheet cannot be
 * swiped away; declining and confirming the sync are delegated to the ViewModel.
 *
 * @param viewModel The [SyncFavoritesViewModel] driving the state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun SyncFavoritesBottomSheet(
    viewModel: SyncFavoritesViewModel = koinViewModel(),
) {
    // This is read before the branch. A dark system theme gives light status and navigation bar
    // appearance flags of false, so the bar icons contrast with the dark sheet.
    val isDarkTheme = isSystemInDarkTheme()
    // collectAsState recomposes on each new state. When the state leaves ToSync, the sheet drops
    // out of composition, which is its sole way to close.
    val syncState = viewModel.favoritesSyncState.collectAsState().value

    // The smart cast lets syncState be passed where SyncState.ToSync is required, both to the view
    // and to onAcceptSync.
    if (syncState is SyncState.ToSync) {
        // skipPartiallyExpanded opens the sheet straight to full height. Because
        // confirmValueChange rejects Hidden, dragging the sheet down cannot hide it.
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = { it != SheetValue.Hidden },
        )
        // onDismissRequest does nothing and back press is disabled, so only a state change from
        // the ViewModel removes the sheet.
        ModalBottomSheet(
            onDismissRequest = { },
            sheetState = sheetState,
            containerColor = YrColors.colorBackgroundElevated,
            properties = ModalBottomSheetProperties(
                isAppearanceLightStatusBars = !isDarkTheme,
                isAppearanceLightNavigationBars = !isDarkTheme,
                shouldDismissOnBackPress = false,
            ),
            dragHandle = { BottomSheetDefaults.DragHandle() },
        ) {
            // The sheet is hosted in a dialog; its window is reachable through the view's parent.
            val window: Window? = (LocalView.current.parent as? DialogWindowProvider)?.window
            // This runs on each recomposition of the sheet content and is skipped when the window
            // is null.
            window?.RemoveNavigationBarShadow()
            // onConfirm passes the captured ToSync value, so the ViewModel receives the same lists
            // the user was shown.
            SyncFavoritesView(
                syncState,
                onDismiss = { viewModel.onDeclineSync() },
                onConfirm = { viewModel.onAcceptSync(syncState) },
            )
        }
    }
}

/**
 * This view is stateless and reports taps through the two callbacks. The vertical scroll keeps the
 * buttons reachable when the chips and text are taller than the sheet.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun SyncFavoritesView(
    syncState: SyncState.ToSync,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .background(YrColors.colorBackgroundElevated)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.login_favorites_sync_modal_header),
            modifier = Modifier
                .padding(top = 32.dp),
            style = YrTheme.typography.headlineSmall,
        )

        // At most 8 chips are shown; the rest is summarised in a single chip.
        val locations = syncState.favorites + syncState.visited
        // Favorites come before visited locations, so visited entries are cut first. For example,
        // 5 favorites plus 6 visited gives 11 locations, of which 8 become chips.
        val visibleChips = locations.take(8)
        // Continuing the example, 11 minus 8 gives an overflowCount of 3.
        val overflowCount = locations.size - visibleChips.size

        // mergeDescendants makes accessibility services read all chips as one node rather than
        // stopping on each.
        FlowRow(
            modifier = Modifier
                .padding(top = 16.dp)
                .semantics(mergeDescendants = true) {},
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            for (location in visibleChips) {
                SuggestionChip(location.name)
            }
            // With 8 or fewer locations, overflowCount is 0 and no summary chip is drawn.
            if (overflowCount > 0) {
                SuggestionChip(stringResource(R.string.login_favorites_sync_modal_x_more, overflowCount))
            }
        }

        Text(
            text = stringResource(R.string.login_favorites_sync_modal_info_text),
            modifier = Modifier
                .padding(top = 16.dp),
            style = YrTheme.typography.bodyMedium,
        )

        HighlightButton(
            text = stringResource(R.string.login_favorites_sync_modal_sync_button),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            onClick = onConfirm,
        )
        TextButton(
            onClick = onDismiss,
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(4.dp),
        ) {
            Text(stringResource(R.string.menu_abort))
        }
    }
}

/**
 * This is a plain Box styled as a chip, with no click handling. It takes the Material suggestion
 * chip height as its minimum, so short names still match that height.
 */
@Composable
private inline fun SuggestionChip(
    name: String,
) {
    Box(
        modifier = Modifier
            .defaultMinSize(minHeight = SuggestionChipDefaults.Height)
            .background(
                YrColors.colorBackgroundSubtleCoreBlue,
                RoundedCornerShape(4.dp),
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Names longer than the available width are truncated to one line with an ellipsis, which
        // keeps each chip a single row tall in the FlowRow.
        Text(
            text = name,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = YrTheme.typography.bodySmall,
        )
    }
}

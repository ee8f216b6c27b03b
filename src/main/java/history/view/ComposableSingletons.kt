/*
 * Supplies two ready-made composable lambdas for previews. One draws the favorite icon tinted with
 * the palette's icon tint; the other renders FavoriteItemView for a sample HistoryItem, with the
 * flag set to false and a handler that discards every SettingsAction.
 */
package history.view

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.receiver.Receiver
import design.YrPalette
import history2.HistoryItem
import history2.SettingsAction
import location.LocationId
import resources.R

internal object ComposableSingletons {
    val itemPreview: @Composable (() -> Unit) =
        @Composable {
            FavoriteItemPreview()
        }

    val itemPreviewWithId: @Composable (() -> Unit) =
        @Composable {
            FavoriteItemWithIdPreview()
        }

    @Composable
    private fun FavoriteItemPreview() {
        Icon(
            painter = painterResource(R.drawable.ic_favorite),
            contentDescription = stringResource(R.string.favorite_icon_description),
            tint = YrPalette.iconTint
        )
    }

    @Composable
    private fun FavoriteItemWithIdPreview() {
        FavoriteItemView(
            HistoryItem(LocationId("id"), Receiver.sample()),
            false,
            ::ignoreIntent
        )
    }

    /**
     * Swallows every action so the preview runs without a real handler.
     */
    private fun ignoreIntent(it: SettingsAction) = Unit
}

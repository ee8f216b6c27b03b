/*
 * Holds composable lambdas as properties of a singleton object, so each access returns the same
 * instance. The header lambda draws the history icon tinted with the base text color. The edit
 * form lambda shows the favorite editor filled with preview data.
 */
package history.view

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import location.LocationId
import history2.HistoryItem
import sample.PreviewData
import app.ui.colors.ContentColors
import history2.SettingsAction

object EditFavoriteItemViewSingletons {
    val headerLambda: @Composable () -> Unit = @Composable { Header() }
    private val editFormLambda: @Composable () -> Unit = @Composable { EditForm() }

    @Composable
    private fun EditForm() {
        // The sample item is shown with no edit in progress, and any settings action it emits is
        // dropped.
        EditFavoriteItemView(item = HistoryItem(LocationId("id"), PreviewData.instance.forecast), editInProgress = false, action = ::ignoreEditFormResult)
    }

    private fun ignoreEditFormResult(action: SettingsAction) {}

    @Composable
    private fun Header() {
        Icon(
            painter = painterResource(HistoryDrawables.headerIcon),
            contentDescription = stringResource(HistoryStrings.title),
            tint = ContentColors.colorTextBase
        )
    }
}

/*
 * Keeps composable lambdas for the tide modal in an object so each is built once and reused: a
 * title icon, a card row, and a sheet showing TideModal with preview tide state and callbacks that
 * discard their arguments. The card lambda is typed as a ColumnScope extension, so it can only be
 * invoked where a ColumnScope receiver is available.
 */
package nearby.modals

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import sample.PreviewData
import app.overview.DataType
import app.ui.colors.YrColors
import nearby.R
import yr.theme.YrTheme

object TideModalSingletons {
    val tideLambda1: @Composable () -> Unit = { tideTitleContent() }
    /**
     * The receiver type lets callers pass this straight into a Column content slot;
     * tideCardContent itself uses no ColumnScope members.
     */
    val tideLambda2: @Composable ColumnScope.() -> Unit = { tideCardContent() }
    private val tideLambda3: @Composable () -> Unit = { tideSheetContent() }

    @Composable
    private fun ColumnScope.tideCardContent() {
        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The end padding keeps 8 dp between the provider text and its icon.
            Text(
                text = stringResource(R.string.tide_data_provided_by_kartverket),
                modifier = Modifier.padding(end = 8.dp),
                style = YrTheme.typography.bodyLarge,
            )
            // A null contentDescription makes accessibility services skip the icon and rely on the
            // text beside it.
            Icon(
                painter = painterResource(R.drawable.ic_tide_data_provider),
                contentDescription = null,
                tint = YrColors.colorTextBase,
            )
        }
    }

    @Composable
    private fun tideSheetContent() {
        TideModal(
            uiState = PreviewData.tideState(),
            onTideDataClicked = { noopStringHandler(it) },
            onItemClick = { noopItemHandler(it) }
        )
    }

    /**
     * Both handlers ignore their argument, so tide-data and item clicks have no effect.
     */
    private fun noopStringHandler(it: String) {}
    private fun noopItemHandler(it: DataType) {}

    @Composable
    private fun tideTitleContent() {
        Icon(
            painter = painterResource(R.drawable.ic_tide_title),
            contentDescription = null,
            tint = YrColors.colorTextBase
        )
    }
}

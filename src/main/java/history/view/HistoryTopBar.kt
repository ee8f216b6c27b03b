/*
 * Renders the history screen's top app bar, whose title and action icon both switch on editMode.
 * The action button calls onEditModeClick in either mode, so the caller owns the flag and must
 * flip it for the bar to change. Icon content comes from shared lambdas held in
 * HistoryTopBarSingletons.
 */
package history.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.colors.YrColors
import history.HistoryStrings
import yr.theme.YrTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun HistoryTopBar(
    editMode: Boolean,
    onEditModeClick: () -> Unit,
) {
    TopAppBar(
        title = { topBarTitle(editMode = editMode) },
        actions = { topBarActions(editMode = editMode, onEditModeClick = onEditModeClick) },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = YrColors.colorBackgroundLower)
    )
}

@Composable
private fun topBarTitle(editMode: Boolean) {
    Text(
        text = stringResource(
            if (editMode) HistoryStrings.edit else HistoryStrings.historyTitle
        ),
        style = YrTheme.typography.title
    )
}

@Composable
private fun topBarActions(editMode: Boolean, onEditModeClick: () -> Unit) {
    // Both branches pass the same callback, so only the icon differs: edit while browsing, done
    // while editing.
    if (!editMode) {
        IconButton(onClick = onEditModeClick, content = HistoryTopBarSingletons.topBarIconLambda)
    } else {
        IconButton(onClick = onEditModeClick, content = HistoryTopBarSingletons.alternateIconLambda)
    }
}

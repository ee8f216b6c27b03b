/*
 * Draws the placeholder shown when the history is empty: a full-width centred column with a
 * decorative image, a headline and a hint row where an add-favourite icon sits between two text
 * pieces. It takes no parameters and holds no state, reading all content from HistoryIcons,
 * HistoryStrings and theme values. The hint row replaces its children's accessibility semantics
 * with the whole hint string, so a screen reader reads one sentence instead of two fragments
 * around an icon.
 */
package history.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import history.HistoryIcons
import history.HistoryStrings
import yr.theme.YrTheme

@Composable
public fun HistoryEmptyView() {
    Column(
        modifier = Modifier.fillMaxWidth().background(YrColors.colorBackgroundBase).padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null description marks the image as decorative, so accessibility services skip it.
        Image(
            painter = painterResource(HistoryIcons.emptyHistory),
            contentDescription = null,
            modifier = Modifier.width(100.dp).height(80.dp)
        )
        Text(
            stringResource(HistoryStrings.emptyHistoryTitle),
            Modifier.padding(top = 12.dp),
            style = YrTheme.typography.headline
        )
        // Read here because stringResource is composable and cannot be called inside the
        // non-composable semantics block below.
        val emptyMessage = stringResource(HistoryStrings.emptyHistoryHint)
        // The hint is split around an inline icon, so it is announced as one description
        Row(
            modifier = Modifier.clearAndSetSemantics {
                contentDescription = emptyMessage
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(stringResource(HistoryStrings.emptyHistoryHintStart), style = YrTheme.typography.body)
            // No description of its own, since the row's description already covers the icon's
            // meaning.
            Icon(
                painter = painterResource(HistoryIcons.addFavorite),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 2.dp),
                tint = YrColors.colorIcon
            )
            Text(stringResource(HistoryStrings.emptyHistoryHintEnd), style = YrTheme.typography.body)
        }
    }
}

package no.renrolor.yr.history.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import no.renrolor.yr.history.R
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/**
 * Heading above the recently visited locations in HistoryView.
 */
@Composable
fun RecentLocationsHeaderView() {
    Text(
        text = stringResource(R.string.history_title),
        modifier = Modifier.padding(top = 20.dp).padding(horizontal = 16.dp),
        style = YrTheme.typography.h4
    )
}

/**
 * Shown in HistoryView in place of the recent locations when there are none.
 */
@Composable
fun RecentLocationsEmpty() {
    Text(
        text = stringResource(R.string.history_empty_message),
        modifier = Modifier.padding(16.dp),
        style = YrTheme.typography.text5
    )
}

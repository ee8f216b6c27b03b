/*
 * Draws a full-width column with 16 dp padding: a headline title over a body text, both read from
 * string resources, with 8 dp between them.
 */
package nearby

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import yr.theme.YrTheme

/**
 * Shown on the Other-conditions tab when no section has anything to show for the place.
 */
@Composable
fun NearbyEmptyView() {
    // CenterHorizontally centres each Text as a block; lines that wrap inside one text keep the
    // default start alignment.
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.nearby_message_title), style = YrTheme.typography.headline)
        Text(stringResource(R.string.nearby_message_text), style = YrTheme.typography.body)
    }
}

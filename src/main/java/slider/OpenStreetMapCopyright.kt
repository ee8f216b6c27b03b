package slider

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import no.renrolor.yr.R
import yr.theme.YrTheme

/** The map tiles' attribution line; the caller places it and makes it open the copyright page. */
@Composable
fun OpenStreetMapCopyright(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.map_credentials),
        style = YrTheme.typography.labelSmall,
        modifier = modifier.padding(horizontal = 4.dp, vertical = 2.dp),
    )
}

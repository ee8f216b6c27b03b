package nearby.cards

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.aurora.AuroraState
import app.overview.DataItem
import resources.R
import compose.Failed as showFailed
import compose.Loading as showLoading
import yr.theme.YrTheme as AppTheme

/**
 * The aurora card of the overview: the first interval's time and activity; a click opens the
 * aurora modal with the whole state.
 */
@Composable
fun AuroraCard(
    state: AuroraState,
    onItemClicked: (DataItem) -> Unit,
) {
    when (state) {
        AuroraState.Loading -> showLoading(modifier = Modifier.height(118.dp))

        AuroraState.Failed -> showFailed(modifier = Modifier.height(118.dp))

        is AuroraState.Success2 -> {
            // Only the first interval is shown on the card; the modal gets all of them.
            val first = state.intervals.firstOrNull()
            NearbyCard(
                title = stringResource(R.string.nearby_aurora_title),
                subtitle = first?.label,
                footer = stringResource(R.string.nearby_aurora_description),
                onClick = { onItemClicked(DataItem.AuroraItem(state)) },
                content = {
                    Text(text = first?.condition?.title ?: "", style = AppTheme.typography.bodyMedium)
                },
            )
        }
    }
}

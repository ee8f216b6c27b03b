/*
 * Chooses what the tide card shows from the TideState. While loading or after a failure it shows a
 * 48dp-high placeholder. On success it shows a NearbyCard titled with the forecast's zone name,
 * and a click passes the whole Success state, wrapped in DataItem.TideItem, to the caller.
 */
package nearby.cards

import compose.Loading as showLoading
import compose.Failed as showFailed
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.locale.StringKeys
import app.overview.DataItem
import tides.TideState
import yr.theme.YrTheme

@Composable
fun TideCard(
    tide: TideState,
    onClick: (DataItem) -> Unit,
) = when (tide) {
    is TideState.Loading -> showLoading(modifier = Modifier.height(48.dp))

    is TideState.Failed -> showFailed(modifier = Modifier.height(48.dp))

    is TideState.Success -> {
        NearbyCard(
            title = tide.forecast.zoneName,
            null,
            footer = stringResource(StringKeys.tideCardSubtitle),
            onClick = { onClick(DataItem.TideItem(tide)) },
            content = { tideDetails(tide) },
        )
    }
}

/**
 * The RowScope receiver makes Modifier.weight available, so NearbyCard's content lambda must run
 * in a RowScope.
 */
@Composable
private fun RowScope.tideDetails(tideState: TideState.Success) {
    // A null first tide leaves both texts empty while the title and footer still show.
    val tide = tideState.forecast.firstTideBO
    val timeText = tide?.timeLabel ?: ""
    // Weight 1f lets the time take the free width, pushing the value text to the end.
    Text(timeText, Modifier.weight(1f), textAlign = TextAlign.Start, style = YrTheme.typography.bodyStyle)
    val valueText = tide?.value ?: ""
    Text(valueText, textAlign = TextAlign.End, style = YrTheme.typography.valueStyle)
}

package nearby.cards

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
import talbenia.DataStatus
import tides.TideState
import yr.theme.YrTheme

@Composable
fun TideCard(
    tide: TideState,
    onClick: (DataItem) -> Unit,
) = when (tide) {
    is TideState.Loading -> DataStatus.showLoading(modifier = Modifier.height(48.dp))

    is TideState.Failed -> DataStatus.showFailed(modifier = Modifier.height(48.dp))

    is TideState.Data -> {
        NearbyCard(
            title = tide.item().timeLabel(),
            null,
            subTitle = stringResource(StringKeys.tideCardSubtitle),
            onClick = { onClick(DataItem.TideItem(tide)) },
            rightContent = { tideDetails(tide) },
        )
    }
}

@Composable
private fun RowScope.tideDetails(tideState: TideState.Data) {
    val tide = tideState.item().tideBo()
    // A missing tide entry gives empty texts, so the row still lays out its two columns.
    val timeText = tide?.timeLabel() ?: ""
    Text(timeText, textAlign = TextAlign.Start, style = YrTheme.typography.bodyStyle())
    val valueText = tide?.value() ?: ""
    Text(valueText, textAlign = TextAlign.End, style = YrTheme.typography.valueStyle())
}

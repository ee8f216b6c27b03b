package nearby.modals

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import common.NoDataView
import components.AirPollutionLabel
import components.backgroundColor
import components.titleColor
import design.AthenaTheme
import design.LocalTracker
import events.TrackingEvent
import labels.AirPollutionLevelStrings
import model.NearbyBO.AirPollutionBO
import model.toAirQualityLevel
import nearby.MoreInfoVO
import nearby.NearbyTypeIntent
import resources.R
import app.ui.colors.YrColors as AppColors

/**
 * Shows one air pollution interval at a time, chosen from the bar, with its level badge, title and
 * a card linking to the data source.
 */
@Suppress("kotlin:S107")
@Composable
fun AirPollutionModal(
    airPollutionBO: AirPollutionBO,
    onUrlClick: (String) -> Unit,
    onMoreInfoClick: (MoreInfoVO) -> Unit,
    onNearbyIntent: (NearbyTypeIntent) -> Unit,
) {
    val tracker = LocalTracker.current
    val airPollutionIndexIntervals = airPollutionBO.airPollutionIndexIntervals()
    // With no intervals only NoDataView is drawn, so the indexing below always runs on a non-empty
    // list and the starting index 0 is valid.
    if (airPollutionIndexIntervals.isEmpty()) {
        NoDataView()
    } else {
        // The selected interval survives recomposition through remember. It starts at the first
        // interval and changes only when the bar reports a selection through onIndexSelected.
        var currentIndex by remember { mutableIntStateOf(0) }
        val airPollutionIndexInterval = airPollutionIndexIntervals[currentIndex]

        Column(
            modifier = Modifier
                .background(color = AppColors.background)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The end padding is smaller than the start padding because the IconButton already
            // adds its own touch-target space around the info icon.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.air_pollution_title),
                    style = AthenaTheme.typography.title
                )
                IconButton(onClick = { onMoreInfoClick(MoreInfoVO.AirPollution) }) {
                    Icon(
                        painter = painterResource(R.drawable.ic_info),
                        contentDescription = null,
                        tint = AppColors.icon
                    )
                }
            }
            Text(
                text = airPollutionIndexInterval.name(),
                modifier = Modifier.padding(horizontal = 16.dp),
                style = AthenaTheme.typography.smallBlackLabel
            )
            // One level value drives the badge text, text colour and background. It goes through
            // toAirQualityLevel only to look up the string resource.
            val airPollution = airPollutionIndexInterval.airPollution()
            AirPollutionLabel(
                text = stringResource(AirPollutionLevelStrings.titleRes(toAirQualityLevel(airPollution.level()))),
                textColor = airPollution.level().titleColor(),
                backgroundColor = airPollution.level().backgroundColor(),
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            // A null title is shown as empty text, so the column keeps the same layout.
            Text(
                text = airPollutionIndexInterval.airPollution().title() ?: "",
                modifier = Modifier.padding(horizontal = 16.dp),
                style = AthenaTheme.typography.smallBlackValue
            )
            // "air-pollution" is the same key used by the tracking event below, so intents and
            // tracking name this modal the same way.
            AirPollutionBar(
                selectedIndex = currentIndex,
                showNearby = airPollutionBO.showNearby(),
                airPollutionIndexIntervals = airPollutionIndexIntervals,
                onIndexSelected = { currentIndex = it },
                onSeeOnMap = { onNearbyIntent(NearbyTypeIntent.OnSeeMap("air-pollution")) },
                onSeeAll = { onNearbyIntent(NearbyTypeIntent.OnSeeAll("air-pollution")) },
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            // The link click is tracked before the URL is handed to onUrlClick.
            Card(
                onClick = {
                    tracker.trackEvent(TrackingEvent.ModalLinkClick("air-pollution"))
                    onUrlClick(airPollutionBO.url())
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                shape = RoundedCornerShape(10.dp),
                colors = CardDefaults.cardColors(containerColor = AppColors.background)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Giving this text a weight with fill = false lets a long source name shrink
                    // and wrap instead of pushing the link icon out of the row, while short text
                    // keeps its natural width.
                    Text(
                        text = stringResource(R.string.source_label) + " " + airPollutionBO.textUrl(),
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .weight(1f, fill = false),
                        style = AthenaTheme.typography.smallBlackLabel
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_link),
                        contentDescription = null,
                        tint = AppColors.icon
                    )
                }
            }
        }
    }
}

/*
 * Shows the air-pollution detail sheet for one AirPollutionBO. It draws a title row with an info
 * button, then the chosen interval's relative time, a severity badge and description, a chart of
 * every interval, and a source link card. The chosen interval is local state. Tapping an interval
 * in the chart stores its index, and the recomposition that follows redraws the time, badge and
 * description for it. An empty interval list shows Failed instead. All outward actions go through
 * the callbacks: info, chart logging, and the tracked link click.
 */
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

import app.airquality.AirPollutionState.AirPollutionBO
import app.airquality.toAirQualitySeverity
import app.analytics.events.UiEvent
import app.locale.ResourceIdMapper
import app.overview.DataType as MoreInfoVO
import app.overview.NearbyEvent as NearbyTypeIntent
import nearby.cards.utils.NearbyBadge
import nearby.cards.utils.pollutionBackgroundColor
import nearby.cards.utils.pollutionContentColor
import compose.Failed
import yr.theme.YrTheme as AthenaTheme
import yr.theme.localSnowplowTracker
import resources.R
import app.ui.colors.YrColors as AppColors

@Suppress("kotlin:S107")
@Composable
fun AirPollutionModal(
    airPollutionBO: AirPollutionBO,
    onUrlClick: (String) -> Unit,
    onMoreInfoClick: (MoreInfoVO) -> Unit,
    onNearbyIntent: (NearbyTypeIntent) -> Unit,
) {
    // The tracker is read here in composable scope because CompositionLocal.current cannot be read
    // inside the non-composable card onClick lambda that uses it.
    val tracker = localSnowplowTracker.current
    val airPollutionIndexIntervals = airPollutionBO.intervals
    // This check must come before indexing. With no intervals, lastIndex is -1, so the coerced
    // index would be -1 and the list lookup would throw.
    if (airPollutionIndexIntervals.isEmpty()) {
        Failed()
    } else {
        // remember has no key, so the choice survives recompositions and starts on the first
        // interval. It is not reset when airPollutionBO changes, which is why the clamp below is
        // needed.
        var currentIndex by remember { mutableIntStateOf(0) }
        // Intervals refreshed to a shorter list can leave the remembered index past its end, so
        // the index shown is kept within the list.
        val index = currentIndex.coerceAtMost(airPollutionIndexIntervals.lastIndex)
        // Example: with 5 intervals and index 4 chosen, a refresh to 3 intervals shows interval 2.
        // currentIndex itself stays 4 until the next tap.
        val airPollutionIndexInterval = airPollutionIndexIntervals[index]

        Column(
            modifier = Modifier
                .background(color = AppColors.background)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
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
                // The info button sends only the fixed AirPollutionType value, so the caller
                // decides what explanation to show.
                IconButton(onClick = { onMoreInfoClick(MoreInfoVO.AirPollutionType) }) {
                    Icon(
                        painter = painterResource(R.drawable.ic_info),
                        contentDescription = null,
                        tint = AppColors.icon
                    )
                }
            }
            Text(
                text = airPollutionIndexInterval.relativeTimeStamp,
                modifier = Modifier.padding(horizontal = 16.dp),
                style = AthenaTheme.typography.caption
            )
            val airPollution = airPollutionIndexInterval.severity
            // The label and both colors come from the same level. For the label, the level is
            // turned into a severity, then into a resource id, then into a string.
            NearbyBadge(
                text = stringResource(ResourceIdMapper.toResourceId(airPollution.level.toAirQualitySeverity())),
                textColor = airPollution.level.pollutionContentColor(),
                backgroundColor = airPollution.level.pollutionBackgroundColor(),
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            // A null description renders as an empty Text. That Text still takes a slot in the
            // Column, so the 8dp spacing around it remains.
            Text(
                text = airPollutionIndexInterval.severity.description ?: "",
                modifier = Modifier.padding(horizontal = 16.dp),
                style = AthenaTheme.typography.body
            )
            // The chart gets the clamped index, so its highlight always matches the text above.
            // The raw tapped index is written back to currentIndex. Click and drag only forward
            // chart events tagged "air-pollution" through onNearbyIntent.
            AirPollutionChart(
                selectedIndex = index,
                isCompact = airPollutionBO.is24HourFormat,
                intervals = airPollutionIndexIntervals,
                onIntervalClick = { currentIndex = it },
                onLogClick = { onNearbyIntent(NearbyTypeIntent.ChartClickEvent("air-pollution")) },
                onLogDrag = { onNearbyIntent(NearbyTypeIntent.ChartDragEvent("air-pollution")) },
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            // The analytics event is sent before onUrlClick, so it is recorded even if opening the
            // URL navigates away.
            Card(
                onClick = {
                    tracker.trackEvent(UiEvent.LinkCardModalFooter("air-pollution"))
                    onUrlClick(airPollutionBO.urlPath)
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
                    // weight with fill = false caps the label at the width the icon leaves free
                    // without stretching it, so a long source name cannot push the link icon off
                    // the row.
                    Text(
                        text = stringResource(R.string.source_label) + " " + airPollutionBO.urlName,
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .weight(1f, fill = false),
                        style = AthenaTheme.typography.caption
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

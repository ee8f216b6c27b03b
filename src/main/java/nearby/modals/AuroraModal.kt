/*
 * Renders the aurora forecast sheet for one loaded forecast, or a loading indicator while it has
 * no intervals. The sheet keeps a single piece of local state, the selected interval index, which
 * starts at the first interval. The chart reads that index and writes it back through a callback.
 * Each write recomposes the label, condition badge and Kp/cloud row from the newly selected
 * interval. Chart, observation and info interactions are reported upward as NearbyEvent values
 * through onNearbyIntent, alongside the plain URL callbacks.
 */
package nearby.modals

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.aurora.AuroraState
import nearby.cards.utils.NearbyBadge
import nearby.cards.utils.auroraBackgroundColor
import nearby.cards.utils.auroraContentColor
import app.ui.colors.YrColors as AppColors
import bm.AuroraKpCloudsAndLightPollution
import feature.nearby.info.AuroraInfo
import app.overview.NearbyEvent
import resources.R
import compose.Loading as showLoading
import yr.theme.YrTheme as AppTheme

@Composable
fun AuroraModal(
    auroraBO: AuroraState.Success2,
    onUrlClick: (String) -> Unit,
    onImageClick: (String) -> Unit,
    onNearbyIntent: (NearbyEvent) -> Unit,
    onDismiss: () -> Unit,
) {
    val intervals = auroraBO.intervals
    val observations = auroraBO.observations

    // An empty interval list counts as not yet loaded, so nothing below runs and intervals[0] is
    // never read on an empty list.
    if (intervals.isEmpty()) {
        showLoading()
    } else {
        // Keyed on the interval list, so a new forecast resets the selection to 0 instead of
        // keeping an index from the previous list.
        var selectedIndex by remember(intervals) { mutableIntStateOf(0) }
        // Re-read on every recomposition, so a chart selection that changes selectedIndex switches
        // all the interval-based rows at once.
        val intervalBO = intervals[selectedIndex]

        Column(
            Modifier
                .background(AppColors.background)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            // Index 0 is the first interval; its selection is passed as a flag to the Kp, clouds
            // and light pollution row.
            val isCurrentSelected = selectedIndex == 0
            Row(
                Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(stringResource(R.string.title), style = AppTheme.typography.title)
                IconButton(onClick = onDismiss) { androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Default.Close, contentDescription = null) }
            }

            Text(
                intervalBO.label,
                Modifier.padding(horizontal = 16.dp),
                style = AppTheme.typography.body,
            )
            Box(Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 8.dp)) {
                NearbyBadge(
                    text = intervalBO.condition.title,
                    backgroundColor = intervalBO.condition.auroraBackgroundColor(),
                    textColor = intervalBO.condition.auroraContentColor(),
                )
            }
            AuroraKpCloudsAndLightPollution(
                isCurrentSelected,
                intervalBO,
                auroraBO.lightPollution,
                Modifier.padding(horizontal = 16.dp).padding(top = 8.dp),
            )
            // The chart owns selection input and reports the chosen index back here; click and
            // drag are sent as separate events, both tagged "aurora".
            AuroraChart(
                selectedIndex,
                auroraBO,
                { selectedIndex = it },
                { onNearbyIntent(NearbyEvent.ChartClickEvent("aurora")) },
                { onNearbyIntent(NearbyEvent.ChartDragEvent("aurora")) },
                Modifier.padding(horizontal = 16.dp).padding(top = 32.dp),
            )

            // The observation section is left out entirely when there are no observations, instead
            // of showing an empty list.
            if (observations.isNotEmpty()) {
                ObservationList(
                    observations,
                    { url ->
                        onNearbyIntent(NearbyEvent.OpenAuroraObservationEvent)
                        // The event is sent before the image URL is forwarded, so each image tap
                        // is reported once.
                        onImageClick(url)
                    },
                    Modifier.padding(top = 32.dp),
                )
            }

            AuroraInfo(
                onUrlClick,
                { onNearbyIntent(NearbyEvent.OpenAuroraInfoEvent) },
                Modifier.padding(horizontal = 16.dp).padding(top = 32.dp),
            )
        }
    }
}

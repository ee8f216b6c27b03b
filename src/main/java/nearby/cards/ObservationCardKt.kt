/*
 * Renders a station card with the station's name and distance, a row of tabs for the graph kinds
 * the station supports, and the graph for the selected tab. setupTabs decides which tabs exist and
 * their order, and the card keeps only the selected index, which it maps back to a GraphKind to
 * pick the graph. The caller's height acts as a minimum height, and each measured size is passed
 * back through onHeightSet. Tab clicks and graph clicks or drags are forwarded to the logging
 * callbacks.
 */
package nearby.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.locale.LocaleStrings
import app.observations.ObservationsPrecipitationGraph
import app.observations.ObservationsWindGraph
import app.observations.TempGraph
import yr.theme.YrTheme as AppTheme
import app.ui.colors.YrColors as AppColors
import extensions.screenWidth
import extensions.toDp
import feature.station.GraphKind
import feature.station.StationBO as Station

@Composable
fun ObservationCard(
    station: Station,
    height: Int,
    onHeightSet: (Int) -> Unit,
    onLogClickGraph: () -> Unit,
    onLogDragGraph: () -> Unit,
    onLogTabClick: (GraphKind) -> Unit,
) {
    val colors = CardDefaults.cardColors(containerColor = AppColors.colorBackgroundBase)

    // The card is the screen width minus 32dp. onSizeChanged reports pixels, so the height Int is
    // treated as pixels and turned into dp through toDp before it is used as the minimum.
    Card(
        // Reports the measured height back to the caller
        modifier = Modifier
            .width(screenWidth() - 32.dp)
            .heightIn(min = height.toDp())
            .height(IntrinsicSize.Max)
            .onSizeChanged { onHeightSet(it.height) },
        shape = RoundedCornerShape(8.dp),
        colors = colors
    ) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            Text(station.name, style = AppTheme.typography.heading)
            Text(station.distanceLabel,
                style = AppTheme.typography.caption,
                modifier = Modifier.padding(bottom = 8.dp))
            val tabs = setupTabs(station)
            // Keyed on station, so the selection resets to the first tab when a different station
            // is shown. rememberSaveable keeps the index across recreation.
            var selectedTab by rememberSaveable(station) { mutableIntStateOf(0) }
            // getOrNull yields null when the station supports no graph kind, and then no graph is
            // drawn.
            val currentTab = tabs.getOrNull(selectedTab)?.tab
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .background(AppColors.colorBackgroundSubtleGray, RoundedCornerShape(8.dp)),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                tabs.forEachIndexed { index, observation ->
                    val isSelected = index == selectedTab
                    // The index is updated first, then the tab at the new index is logged. For a
                    // station with only precipitation and wind, clicking index 1 logs WindKind.
                    TextButton(
                        onClick = {
                            selectedTab = index
                            tabs.getOrNull(selectedTab)?.tab?.let { onLogTabClick(it) }
                        },
                        modifier = Modifier.weight(1f).padding(horizontal = 4.dp),
                        shape = RoundedCornerShape(4.dp),
                        colors = ButtonDefaults.textButtonColors(
                            containerColor = if (isSelected) AppColors.colorNewButtonAccentBaseBgSelected else Color.Transparent
                        )
                    ) {
                        Text(text = observation.title,
                            color = if (isSelected) AppColors.colorButtonGhostAccentForeground
                            else AppColors.colorButtonBleedNeutralForeground,
                            style = AppTheme.typography.label)
                    }
                }
            }

            // Each kind gets its own graph data from the station, but all of them share the same
            // click and drag logging callbacks.
            when (currentTab) {
                GraphKind.WindKind -> ObservationsWindGraph(station.observedWindGraphData, onLogClickGraph, onLogDragGraph)
                GraphKind.AirTempKind -> TempGraph(station.observedTempGraphData, onLogClickGraph, onLogDragGraph)
                GraphKind.PrecipitationKind -> ObservationsPrecipitationGraph(station.observedPrecipitationGraphData, onLogClickGraph, onLogDragGraph)
                null -> Unit
            }
        }
    }
}

@Composable
fun setupTabs(station: Station): List<ObservationItem> {
    // The list may stay empty, which ObservationCard handles through getOrNull.
    val tabs = ArrayList<ObservationItem>()
    if (station.supportsAirTemp()) {
        tabs.add(ObservationItem(title = stringResource(LocaleStrings.airTemperature), tab = GraphKind.AirTempKind))
    }
    if (station.supportsPrecipitc()) {
        tabs.add(ObservationItem(title = stringResource(LocaleStrings.precipitation), tab = GraphKind.PrecipitationKind))
    }
    if (station.supportsWind()) {
        tabs.add(ObservationItem(title = stringResource(LocaleStrings.wind), tab = GraphKind.WindKind))
    }
    return tabs
}

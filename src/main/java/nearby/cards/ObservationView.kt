/*
 * Shows weather-station observations as a horizontally snapping row of ObservationCard items, or a
 * 345dp loading or failure placeholder. The cards share one height value held here. Each card
 * reports an index through onHeightSet, and the row keeps the largest value reported so far and
 * passes it back to every card. Graph clicks, graph drags and tab changes become NearbyEvent
 * values tagged "observations" and are forwarded through onNearbyIntent.
 */
package nearby.cards

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.overview.NearbyEvent
import compose.Failed as showFailed
import compose.Loading as showLoading
import feature.station.GraphKind
import feature.station.ObservationState

@Composable
fun ObservationView(
    observations: ObservationState,
    onNearbyIntent: (
        event: NearbyEvent,
    ) -> Unit,
) {
    when (observations) {
        is ObservationState.ObservationWrapper -> {
            // contents may be null. A null or empty station list renders nothing at all, not even
            // a placeholder.
            val stationList = observations.contents?.stations

            if (!stationList.isNullOrEmpty()) {

                // Highest index reported by the station cards; it only ever grows
                var scrollIndex by remember { mutableIntStateOf(0) }

                // The same list state feeds both the LazyRow and the snap fling behavior, so
                // flings settle on item boundaries.
                val lazyState = rememberLazyListState()
                LazyRow(
                    state = lazyState,
                    contentPadding = PaddingValues(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    flingBehavior = rememberSnapFlingBehavior(lazyState),
                ) {
                    // One item is added per station without a key, so items are identified by
                    // their position in the list.
                    stationList.forEach { station ->
                        item {
                            // Every card receives the shared scrollIndex as its height, and
                            // onHeightSet only accepts larger values. For example, reports of 120
                            // and then 90 leave 120, so all cards converge on the largest reported
                            // value.
                            ObservationCard(
                                station = station,
                                height = scrollIndex,
                                onHeightSet = { index ->
                                    if (index > scrollIndex) scrollIndex = index
                                },
                                onLogClickGraph = {
                                    onNearbyIntent(
                                        NearbyEvent.ChartClickEvent(
                                            "observations"
                                        )
                                    )
                                },
                                onLogDragGraph = {
                                    onNearbyIntent(
                                        NearbyEvent.ChartDragEvent(
                                            "observations"
                                        )
                                    )
                                },
                                onLogTabClick = { graphKind ->
                                    onNearbyIntent(
                                        NearbyEvent.ChangeObservationsEvent(
                                            when (graphKind) {
                                                // Each graph kind maps to a fixed label for
                                                // ChangeObservationsEvent. The when is used as a
                                                // value, so it must cover every GraphKind.
                                                GraphKind.AirTempKind -> "temperature"
                                                GraphKind.PrecipitationKind -> "precipitation"
                                                GraphKind.WindKind -> "wind"
                                            }
                                        )
                                    )
                                }
                            )
                        }
                    }
                }

            }
        }

        // Loading and failure both reserve 345dp.
        ObservationState.Loading -> showLoading(modifier = Modifier.height(345.dp))

        ObservationState.ObservationFailed -> showFailed(modifier = Modifier.height(345.dp)
        )
    }
}

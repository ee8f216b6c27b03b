/*
 * Renders an observation model as one of three states: a horizontal row of station cards, a
 * loading placeholder, or a failure view. The loading and failure views both use a fixed height of
 * 345 dp. Any other model variant renders nothing.
 */
package no.renrolor.yr.feature.nearby.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.renrolor.yr.domain.bo.observation.ObservationBOModel
import no.renrolor.yr.library.commonui.compose.Failed
import no.renrolor.yr.library.commonui.compose.Loading

@Composable
fun ObservationView(
    observations: ObservationBOModel
) {
    when (observations) {
        is ObservationBOModel.ObservationWrapperBO -> {
            val cardEndMargin = 8.dp
            // The start padding plus the spacing leave an 8 dp gap before each card, and the
            // trailing spacer below adds the matching gap after the last card.
            LazyRow(
                contentPadding = PaddingValues(start = cardEndMargin),
                horizontalArrangement = Arrangement.spacedBy(cardEndMargin)
            ) {
                // Null contents or a null station list produce an empty row, not the failure
                // state.
                val stations = observations.contents?.stations
                if (stations != null) {
                    if (stations.isNotEmpty()) {
                        items(stations.size) {
                            Row {
                                ObservationCard(station = stations[it])
                                // This compares by equality, so any station equal to the last one
                                // also gets the trailing spacer.
                                if (stations.last() == stations[it]) {
                                    Spacer(modifier = Modifier
                                        .fillMaxHeight()
                                        .width(8.dp)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        ObservationBOModel.Loading -> {
            Loading(modifier = Modifier.height(345.dp))
        }
        ObservationBOModel.ObservationFailed -> {
            Failed(
                modifier = Modifier.height(345.dp),
            )
        }
        else -> {}
    }
}

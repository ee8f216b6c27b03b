/*
 * Renders a fixed-size card for one weather station, with its name, the line built by
 * ObservationCardMasl from the station, and a tab bar. ObservationCard places these three pieces
 * in a ConstraintLayout and passes the station to setupTabs to build the tab list. setupTabs
 * checks the station's state for air temperature, one-hour precipitation and wind speed, in that
 * order, and adds a tab for each field the station supports. Each tab pairs a localized title with
 * the graph composable for that station.
 */
package no.renrolor.yr.feature.nearby.cards

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import no.renrolor.yr.domain.bo.observation.FieldState
import no.renrolor.yr.domain.bo.observation.ObservationField
import no.renrolor.yr.domain.bo.observation.StationBO
import no.renrolor.yr.feature.nearby.cards.observationsGraphs.ObservationsPrecipitationGraph
import no.renrolor.yr.feature.nearby.cards.observationsGraphs.ObservationsTempGraph
import no.renrolor.yr.feature.nearby.cards.observationsGraphs.ObservationsWindGraph
import no.renrolor.yr.library.commonui.R
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
fun ObservationCard(
    station: StationBO
) {
    val cardColors = CardDefaults.cardColors(
        containerColor = YrTheme.colors.surface
    )

    val cardShape = RoundedCornerShape(8.dp)

    // The card has a fixed size of 312 by 345 dp, so it does not grow to fit its content.
    Card(
        modifier = Modifier
            .width(312.dp)
            .height(345.dp),
        shape = cardShape,
        colors = cardColors
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            // The three refs form a vertical chain: the title is 16 dp from the top, masl sits 8
            // dp below the title, and the tab bar sits 16 dp below masl.
            val (title, masl, tabbar) = createRefs()

            ObservationCardTitle(
                modifier = Modifier.constrainAs(title) {
                    start.linkTo(parent.start, margin = 16.dp)
                    top.linkTo(parent.top, margin = 16.dp)
                },
                stationName = station.name
            )
            ObservationCardMasl(
                modifier = Modifier.constrainAs(masl) {
                    top.linkTo(title.bottom, margin = 8.dp)
                    start.linkTo(parent.start, margin = 16.dp)
                },
                station
            )
            ObservationCardTabs(
                modifier = Modifier.constrainAs(tabbar) {
                    top.linkTo(masl.bottom, margin = 16.dp)
                    // The tab bar starts at the card's left edge with no margin, unlike the title
                    // and masl rows, which are inset by 16 dp.
                    start.linkTo(parent.start)
                },
                tabs = setupTabs(station)
            )
        }
    }
}

/**
 * Must be composable because the tab helpers call stringResource. Example: if temperature is
 * AVAILABLE, precipitation is NOT_SUPPORTED and wind is UNAVAILABLE, the result is [temperature,
 * wind].
 */
@Composable
internal fun setupTabs(bo: StationBO): List<ObservationItem> {
    val list = mutableListOf<ObservationItem>()

    // UNAVAILABLE adds the same tab as AVAILABLE, so only NOT_SUPPORTED leaves a field without a
    // tab.
    when(bo.getFieldState(ObservationField.FIELD_AIR_TEMP)) {
        FieldState.AVAILABLE -> {
            list.add(addTemperatureTab(bo))
        }
        FieldState.UNAVAILABLE -> {
            list.add(addTemperatureTab(bo))
        }
        FieldState.NOT_SUPPORTED -> {

        }


    }

    when(bo.getFieldState(ObservationField.FIELD_PRECIPITATION_1H)) {
        FieldState.AVAILABLE -> {
            list.add(addPrecipitationTab(bo))
        }
        FieldState.UNAVAILABLE -> {
            list.add(addPrecipitationTab(bo))
        }
        FieldState.NOT_SUPPORTED -> {

        }
    }

    when(bo.getFieldState(ObservationField.FIELD_WIND_SPEED)) {
        FieldState.AVAILABLE -> {
            list.add(addWindTab(bo))
        }
        FieldState.UNAVAILABLE -> {
            list.add(addWindTab(bo))
        }
        FieldState.NOT_SUPPORTED -> {

        }
    }

    return list
}

/**
 * Each helper resolves its title in the current composition and captures the station in a lambda
 * that draws the matching graph.
 */
@Composable
private fun addWindTab(bo: StationBO) = ObservationItem(title = stringResource(R.string.wind)) { ObservationsWindGraph(bo) }

@Composable
private fun addPrecipitationTab(bo: StationBO) = ObservationItem(title = stringResource(R.string.precipitation_short_tab)) { ObservationsPrecipitationGraph(bo) }

@Composable
private fun addTemperatureTab(bo: StationBO) = ObservationItem(title = stringResource(R.string.temperature_short_tab)) { ObservationsTempGraph(bo) }

@Preview
@Composable
private fun PreviewObservationCard() {
    YrComposableTheme {

    }
}

/*
 * Draws the pollen card for the nearby screen by branching on the state of PollenBO: a card for
 * forecasts, a 48dp loading or failure placeholder, or nothing. The card's ConstraintLayout takes
 * its placement rules from this package's constraint objects: heading, then time, then icon row
 * stacked down the start side, and a label pinned to the top end. Tapping the card passes a
 * show-modal intent to the caller.
 */
package no.renrolor.yr.feature.nearby.cards

import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import java.time.ZonedDateTime
import no.renrolor.yr.domain.bo.nearby.NearbyIntent
import no.renrolor.yr.domain.bo.nearby.PollenNearbyData
import no.renrolor.yr.domain.bo.pollen.DistributionLevel
import no.renrolor.yr.domain.bo.pollen.PollenBO
import no.renrolor.yr.domain.bo.pollen.PollenForecast
import no.renrolor.yr.domain.bo.pollen.PollenType
import no.renrolor.yr.domain.bo.pollen.Status
import no.renrolor.yr.library.commonui.compose.Failed
import no.renrolor.yr.library.commonui.compose.Loading
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
fun PollenCard(pollenBO: PollenBO, intent: (NearbyIntent.NearbyShowModal) -> Unit) {
    // Only the forecasts state builds a clickable card; the other three states each draw a
    // placeholder or nothing, with no click handler.
    when (pollenBO) {
        is PollenBO.PollenForecastsBO -> {
            // With no forecast there is nothing to draw, so no card is shown.
            if (pollenBO.pollenForecasts.isEmpty()) return
            Card(
                colors = CardDefaults.cardColors(containerColor = YrTheme.colors.surface),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                // Opens the pollen details as a modal
                onClick = { intent(NearbyIntent.NearbyShowModal(PollenNearbyData("", pollenBO))) },
                shape = RoundedCornerShape(8.dp)
            ) {
                // Padding comes before fillMaxWidth, so the layout area is the card's width minus
                // 16dp on each side.
                ConstraintLayout(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth()
                ) {
                    // Read once here and captured by the icon lambda below for the name-based
                    // drawable lookup.
                    val context = LocalContext.current
                    val resources = context.resources
                    // Only the heading and time capsule get named references because other
                    // children constrain against them; the icon row and label use anonymous refs.
                    val (title, timeCapsule) = createRefs()
                    // Anchored at the top start; the time capsule hangs off its bottom edge, so
                    // moving it moves everything below.
                    YrHeading1(
                        text = "Dagens pollenvarsel",
                        modifier = Modifier.constrainAs(title, ParentStartTopConstraints)
                    )
                    // Only the first forecast is drawn: its time here and its levels below.
                    TimeCapsule(
                        date = pollenBO.pollenForecasts.first().date,
                        isNewFormat = false,
                        textAlignCenter = false,
                        modifier = Modifier.constrainAs(timeCapsule, TitleConstraints(title))
                    )
                    // Each icon is found at runtime as a drawable whose resource name equals the
                    // item's name, so every name in a forecast needs a matching drawable in the
                    // app package. Each image is 24dp with 8dp padding on every side, 40dp square.
                    YrUiFlow(
                        items = pollenBO.pollenForecasts.first().listOfPollens.toList(),
                        modifier = Modifier
                            .constrainAs(createRef(), TimeCapsuleConstraints(timeCapsule))
                            .fillMaxWidth()
                            ,
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center,
                        itemContent = {
                            Image(
                                modifier = Modifier
                                    .padding(8.dp)
                                    .size(24.dp),
                                painter = painterResource(
                                    resources.getIdentifier(it.name, "drawable", context.packageName)
                                ),
                                contentDescription = it.name
                            )
                        }
                    )
                    // Anchored only to the parent's top-end corner, with no link to the heading or
                    // the rows below.
                    YrHeading5(
                        text = "Mer",
                        modifier = Modifier.constrainAs(createRef(), ParentEndTopConstraints)
                    )
                }
            }
        }
        // Loading and failure both reserve 48dp, so switching between those two states keeps the
        // same height.
        PollenBO.Loading -> Loading(modifier = Modifier.height(48.dp))
        // No season emits nothing, so the card takes no space.
        PollenBO.NoSeason -> Unit
        PollenBO.PollenFailed -> Failed(modifier = Modifier.height(48.dp))
    }
}

/**
 * Two forecast days, but only the first is drawn; its four entries, three of them repeated hazel,
 * give four icons.
 */
@YrPreviews(hasLargeFonts = false)
@Composable
private fun PollenCardPreview() {
    // Dates come from ZonedDateTime.now(), so the time shown changes with each preview render.
    val pollenBO = PollenBO.PollenForecastsBO(
        "\u00d8stlandet med Oslo",
        Status.OK,
        listOf(
            PollenForecast(
                ZonedDateTime.now().toString(),
                listOfPollens = listOf(
                    PollenType("hazel", "Hassel", DistributionLevel.LOW),
                    PollenType("hazel", "Hassel", DistributionLevel.MODERATE),
                    PollenType("hazel", "Hassel", DistributionLevel.SEVERE),
                    PollenType("alder", "Or", DistributionLevel.EXTREME)
                )
            ),
            PollenForecast(
                ZonedDateTime.now().plusDays(1).toString(),
                listOfPollens = listOf(
                    PollenType("hazel", "Hassel", DistributionLevel.MODERATE),
                    PollenType("alder", "Or", DistributionLevel.MODERATE)
                )
            )
        ),
        "https://www.naaf.no/pollenvarsel/",
        "naaf.no/pollenvarsel/"
    )
    YrComposableTheme {
        PollenCard(
            pollenBO = pollenBO,
            intent = {}
        )
    }
}

/**
 * Renders the NoSeason branch, which draws nothing, so this preview is expected to be empty.
 */
@Composable
@YrPreviews(hasLargeFonts = false)
private fun PollenCardEmptyPreview() {
    YrComposableTheme {
        PollenCard(pollenBO = PollenBO.NoSeason, intent = {})
    }
}

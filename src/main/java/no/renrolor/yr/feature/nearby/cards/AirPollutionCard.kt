/*
 * Renders an air-pollution card whose content depends on which PollutionBO state it receives. An
 * AirPollutionBO with intervals becomes a clickable card of fixed height, and a click sends a
 * NearbyShowModal intent wrapping that same data. An AirPollutionBO with no intervals falls back
 * to NearbyErrorCard. Loading and failure states show compact placeholders, and any other state
 * draws nothing. The populated card's body is laid out by ConstraintLayoutContent inside a
 * ConstraintLayout.
 */
package no.renrolor.yr.feature.nearby.cards

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import java.time.ZonedDateTime

import no.renrolor.yr.domain.bo.airpollution.PollutionBO
import no.renrolor.yr.domain.bo.nearby.AirPollutionNearbyData
import no.renrolor.yr.domain.bo.nearby.NearbyIntent
import no.renrolor.yr.library.commonui.compose.Failed
import no.renrolor.yr.library.commonui.compose.Loading
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
fun AirPollutionCard(
    pollutionBO: PollutionBO,
    intent: (intent: NearbyIntent.NearbyShowModal) -> Unit,
) {
    when (pollutionBO) {
        is PollutionBO.AirPollutionBO -> {
            // With no intervals there is nothing to summarise, so the error card is shown instead.
            // It gets no click handler, so no modal can be opened for empty data.
            if (pollutionBO.intervals.isEmpty()) {
                NearbyErrorCard(
                    nearbyData =
                        AirPollutionNearbyData(
                            airPollution = pollutionBO,
                        ),
                )
            } else {
                // The click handler wraps the same pollutionBO in AirPollutionNearbyData, so the
                // modal receives exactly the data the card shows. The 118 dp height keeps the card
                // the same size whatever its content.
                Card(
                    onClick = {
                        intent(
                            NearbyIntent.NearbyShowModal(
                                AirPollutionNearbyData(
                                    airPollution = pollutionBO,
                                ),
                            ),
                        )
                    },
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp)
                            .height(height = 118.dp),
                    shape = RoundedCornerShape(size = 8.dp),
                    colors = CardDefaults.cardColors(containerColor = YrTheme.colors.surface),
                ) {
                    // Padding is applied before fillMaxWidth, so the content fills the card's
                    // width less 16 dp on each side.
                    ConstraintLayout(
                        modifier = Modifier.padding(all = 16.dp).fillMaxWidth(),
                        content = {
                            ConstraintLayoutContent(pollutionBO)
                        },
                    )
                }
            }
        }

        // Loading and failure both use a 48 dp height. Any other PollutionBO state falls to the
        // empty else branch and renders nothing.
        PollutionBO.Loading -> Loading(modifier = Modifier.height(height = 48.dp))
        PollutionBO.AirPollutionFailed -> Failed(modifier = Modifier.height(height = 48.dp))
        else -> {}
    }
}

@Preview
@Composable
private fun AirPollutionCardPreview() {
    // The three intervals are one hour apart, starting from the current time. All have Low
    // severity, with values 0.7, 1.7 and 1.0, so the preview exercises the non-empty branch.
    val interval1 =
        PollutionBO.AirPollutionBO.Interval(
            time = ZonedDateTime.now(),
            relativeTimeStamp = "I dag kl. 12:00",
            label = "I dag kl. 12:00",
            severity =
                PollutionBO.AirPollutionBO.Severity(
                    value = .7F,
                    level = PollutionBO.AirPollutionBO.SeverityLevel.Low,
                    description = "Det er lite luftforurensning.",
                ),
        )
    val interval2 =
        PollutionBO.AirPollutionBO.Interval(
            time = ZonedDateTime.now().plusHours(1),
            relativeTimeStamp = "I dag kl. 13:00",
            label = "I dag kl. 13:00",
            severity =
                PollutionBO.AirPollutionBO.Severity(
                    value = 1.7F,
                    level = PollutionBO.AirPollutionBO.SeverityLevel.Low,
                    description = "Det er lite luftforurensning.",
                ),
        )
    val interval3 =
        PollutionBO.AirPollutionBO.Interval(
            time = ZonedDateTime.now().plusHours(2),
            relativeTimeStamp = "I dag kl. 14:00",
            label = "I dag kl. 14:00",
            severity =
                PollutionBO.AirPollutionBO.Severity(
                    value = 1F,
                    level = PollutionBO.AirPollutionBO.SeverityLevel.Low,
                    description = "Det er lite luftforurensning.",
                ),
        )
    val pollutionBO =
        PollutionBO.AirPollutionBO(
            intervals = listOf(interval1, interval2, interval3),
            urlName = "luftkvalitet.miljodirektoratet.no",
            urlPath =
                "https://luftkvalitet.miljodirektoratet.no/varsling/Oslo/Oslo/Ljansbyen/Ravn%C3%A5sen",
            is24HourFormat = true,
        )
    // The empty intent lambda means clicks in the preview do nothing.
    AirPollutionCard(
        pollutionBO = pollutionBO,
        intent = {},
    )
}

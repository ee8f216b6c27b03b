/*
 * Renders NearbyErrorCard with a PollenNearbyData titled for the nearby section, wrapping a pollen
 * forecast for one region with status OK.
 */
package no.renrolor.yr.feature.nearby.cards

import androidx.compose.runtime.Composable
import no.renrolor.yr.domain.bo.nearby.PollenNearbyData
import no.renrolor.yr.domain.bo.pollen.DistributionLevel
import no.renrolor.yr.domain.bo.pollen.PollenBO
import no.renrolor.yr.domain.bo.pollen.PollenForecast
import no.renrolor.yr.domain.bo.pollen.PollenType
import no.renrolor.yr.domain.bo.pollen.Status

@DevicePreviews
@Composable
fun NearbyErrorCardPreview() {
    // The forecast holds one day with one pollen type at DistributionLevel.LOW; its date stays an
    // ISO string with a +02:00 offset and is not parsed here.
    NearbyErrorCard(
        PollenNearbyData(
            title = "I nærheten", pollen = PollenBO.PollenForecastsBO(
                regionName = "Oslo",
                status = Status.OK,
                pollenForecasts = listOf(
                    PollenForecast(
                        date = "2022-08-05T02:00:00+02:00",
                        listOfPollens = listOf(
                            PollenType(
                                id = "grass", name = "Grass", distribution = DistributionLevel.LOW
                            )
                        ),
                    )
                ),
                url = "www.url.com",
                displayUrl = "nettsiden til url"
            )
        )
    )
}

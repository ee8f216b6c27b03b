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
    // The error card gets a normal payload: status OK and one forecast with a single grass entry.
    // Its preview therefore does not depend on empty or failed pollen data.
    NearbyErrorCard(
        PollenNearbyData(
            title = "I nærheten", bo = PollenBO.PollenForecastsBO(
                cityLabel = "Oslo",
                status = Status.OK,
                forecasts = listOf(
                    PollenForecast(
                        time = "2022-08-05T02:00:00+02:00",
                        pollenTypes = listOf(
                            PollenType(
                                code = "grass", name = "Grass", distributionLevel = DistributionLevel.LOW
                            )
                        ),
                    )
                ),
                naafLink = "www.url.com",
                linktextNaaf = "nettsiden til url"
            )
        )
    )
}

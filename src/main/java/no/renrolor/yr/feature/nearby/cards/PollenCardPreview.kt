/*
 * Renders PollenCard inside YrComposableTheme for one sample region with status OK, passing a
 * no-op intent.
 */
package no.renrolor.yr.feature.nearby.cards

import androidx.compose.runtime.Composable
import no.renrolor.yr.domain.bo.pollen.PollenBO
import no.renrolor.yr.domain.bo.pollen.PollenForecast
import no.renrolor.yr.domain.bo.pollen.Status
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme

@DevicePreviews
@Composable
fun PollenCardPreview() {

    // forecasts is an empty list, so this preview shows the card with no forecast entries.
    val pollenBO = PollenBO.PollenForecastsBO(
        cityLabel = "Østlandet med Oslo",
        status = Status.OK,
        forecasts = listOf<PollenForecast>(),
        naafLink = "https://www.naaf.no/pollenvarsel/",
        linktextNaaf = "naaf.no/pollenvarsel/",
    )
    YrComposableTheme {
        PollenCard(
            pollenBO = pollenBO, intent = {}
        )
    }
}

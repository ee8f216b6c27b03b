/*
 * Renders TideCard with a TideWrapperBO holding one high-tide entry for a single zone, with a
 * no-op click handler.
 */
package no.renrolor.yr.feature.nearby.cards

import androidx.compose.runtime.Composable
import no.renrolor.yr.domain.bo.tide.TideBO
import no.renrolor.yr.domain.bo.tide.TideBOModel
import no.renrolor.yr.domain.bo.tide.TideForecastBO
import no.renrolor.yr.domain.bo.tide.TideType

@DevicePreviews
@Composable
fun TideCardPreview() {
    // time, timeLabel and value are all ready-made strings, so the card gets no numeric height or
    // parsed time from this sample.
    TideCard(
        TideBOModel.TideWrapperBO(
            tideForecast = TideForecastBO(
                listOf(
                    TideBO(
                        time = "18:00",
                        timeLabel = "Høyvann kl. 13:43",
                        type = TideType.HIGH,
                        value = "60"
                    )
                ),
                zoneName = "Oslo"
            )
        ),
        onCardClick = {}
    )
}

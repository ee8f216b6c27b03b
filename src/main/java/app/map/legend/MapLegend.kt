/*
 * Shows a floating legend card for the active map layer. AnimatedVisibility fades the card in only
 * for layers that have a legend, and a when on currentLayer picks the legend composable, passing
 * it the matching part of mapLegends. Lightning gets no data because its legend is fixed images.
 */
package app.map.legend

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import no.renrolor.yr.domain.bo.map.MapLegends
import no.renrolor.yr.domain.bo.map.MapModeValues

@Composable
fun MapLegend(
    currentLayer: MapModeValues,
    mapLegends: MapLegends,
    modifier: Modifier = Modifier,
) {
    // None and Area hide the card, so switching to either fades it out; any other layer value
    // fades it in.
    AnimatedVisibility(
        visible = currentLayer != MapModeValues.None && currentLayer != MapModeValues.Area,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // The card's shape and colour are the same as the one MapLightningLegend draws for itself.
        Card(
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(
                containerColor = YrColors.colorBackgroundBase,
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
        ) {
            when (currentLayer) {
                // The fade-out after switching to None or Area still composes this content with
                // the new layer, so these empty branches leave the card blank while it fades.
                MapModeValues.None -> {}

                MapModeValues.Area -> {}

                MapModeValues.Precipitation ->
                    MapPrecipitationLegend(
                        precipitationLegends = mapLegends.precipitation,
                    )

                MapModeValues.Wind ->
                    windLegend(
                        wind = mapLegends.wind,
                    )

                MapModeValues.Lightning ->
                    MapLightningLegend()

                MapModeValues.Temperature ->
                    MapTemperatureLegend(
                        temperatureLegends = mapLegends.temperature,
                    )

                MapModeValues.OceanTemperature ->
                    MapOceanTemperatureLegend(
                        oceanTemperatureLegends = mapLegends.oceanTemperatures,
                    )
            }
        }
    }
}

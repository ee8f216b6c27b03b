/*
 * Draws the map's layer list as an elevated card, with one clickable row for each mode in the
 * layer's mapModes, in list order. Each row pairs an icon from layerIcon with a title from
 * layerTitle. A tap hands that row's mode to onSelect, and closing the list or applying the mode
 * is left to the caller. An empty mapModes gives an empty card with only its vertical padding.
 */
package no.renrolor.yr.feature.map

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import no.renrolor.yr.domain.bo.map.MapInteractionBO
import no.renrolor.yr.domain.bo.map.MapModeValues
import yr.theme.YrTheme

/** The open layer list above the layer button: one row per layer the location offers, in the given order. */
@Composable
fun MapLayerPicker(
    layer: MapInteractionBO.MapInteraction.MapLayer,
    onSelect: (MapModeValues) -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = YrColors.colorBackgroundBase),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
        modifier = modifier,
    ) {
        Column(modifier = Modifier.padding(vertical = 4.dp)) {
            // A mode listed twice gets two identical rows, and both report the same mode.
            layer.mapModes.forEach { mode ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.clickable { onSelect(mode) }.padding(horizontal = 16.dp, vertical = 10.dp),
                ) {
                    Icon(
                        painter = painterResource(layerIcon(mode)),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = YrColors.colorTextBase,
                    )
                    Text(text = stringResource(layerTitle(mode)), style = YrTheme.typography.body)
                }
            }
        }
    }
}

/**
 * Both when expressions list every mode with no else, so a new MapModeValues entry must get an
 * icon and a title here before the code compiles.
 */
private fun layerIcon(mode: MapModeValues): Int = when (mode) {
    MapModeValues.Wind -> MapIconRes.wind
    MapModeValues.Temperature -> MapIconRes.temperature
    MapModeValues.OceanTemperature -> MapIconRes.oceanTemperature
    MapModeValues.Lightning -> MapIconRes.lightningLegendHeader
    MapModeValues.Area -> MapIconRes.mapPin
    // None has no icon of its own and shares the precipitation drawable.
    MapModeValues.None, MapModeValues.Precipitation -> MapIconRes.precipitation
}

private fun layerTitle(mode: MapModeValues): Int = when (mode) {
    MapModeValues.None -> R.string.map_choose_title_none
    // Precipitation and OceanTemperature take their titles from info and ocean strings, not from
    // the map_choose_title set.
    MapModeValues.Precipitation -> R.string.map_info_precipitation_title
    MapModeValues.Area -> R.string.map_choose_title_area
    MapModeValues.Wind -> R.string.map_choose_title_wind
    MapModeValues.Lightning -> R.string.map_choose_title_lightning
    MapModeValues.Temperature -> R.string.map_choose_title_temperature
    MapModeValues.OceanTemperature -> R.string.ocean_temperature_title
}

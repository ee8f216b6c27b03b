/*
 * Builds the ocean temperature legend by handing MapLegendContent an icon, a title, a unit
 * subtitle and fourteen colour-to-label pairs. Each colour from the ocean temperature scale is
 * matched with the legend field of the same number.
 */
package app.map.legend

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import no.renrolor.yr.domain.bo.map.MapLegends
import no.renrolor.yr.feature.map.MapIconRes
import no.renrolor.yr.feature.map.MapStringRes

/**
 * The unit label and the unit are joined with no separator, so any space or colon must come from
 * the string resource. Pairs run from 14 down to 01, and MapLegendContent receives them in that
 * order. Adding a step means adding a colour and its legendNN field in the same position, or
 * colours and labels fall out of step.
 */
@Composable
fun MapOceanTemperatureLegend(oceanTemperatureLegends: MapLegends.OceanTemperature) =
    MapLegendContent(
        icon = MapIconRes.oceanTemperature,
        subtitle = stringResource(MapStringRes.unitLabel) + oceanTemperatureLegends.unit,
        title = stringResource(MapStringRes.oceanTemperatureTitle),
        legends =
            listOf(
                ColorPalette.colorScalesOceanTemperatureTemperatureOcean14 to oceanTemperatureLegends.legend14,
                ColorPalette.colorScalesOceanTemperatureTemperatureOcean13 to oceanTemperatureLegends.legend13,
                ColorPalette.colorScalesOceanTemperatureTemperatureOcean12 to oceanTemperatureLegends.legend12,
                ColorPalette.colorScalesOceanTemperatureTemperatureOcean11 to oceanTemperatureLegends.legend11,
                ColorPalette.colorScalesOceanTemperatureTemperatureOcean10 to oceanTemperatureLegends.legend10,
                ColorPalette.colorScalesOceanTemperatureTemperatureOcean09 to oceanTemperatureLegends.legend09,
                ColorPalette.colorScalesOceanTemperatureTemperatureOcean08 to oceanTemperatureLegends.legend08,
                ColorPalette.colorScalesOceanTemperatureTemperatureOcean07 to oceanTemperatureLegends.legend07,
                ColorPalette.colorScalesOceanTemperatureTemperatureOcean06 to oceanTemperatureLegends.legend06,
                ColorPalette.colorScalesOceanTemperatureTemperatureOcean05 to oceanTemperatureLegends.legend05,
                ColorPalette.colorScalesOceanTemperatureTemperatureOcean04 to oceanTemperatureLegends.legend04,
                ColorPalette.colorScalesOceanTemperatureTemperatureOcean03 to oceanTemperatureLegends.legend03,
                ColorPalette.colorScalesOceanTemperatureTemperatureOcean02 to oceanTemperatureLegends.legend02,
                ColorPalette.colorScalesOceanTemperatureTemperatureOcean01 to oceanTemperatureLegends.legend01,
            ),
    )

/*
 * Builds the air temperature legend the same way as the ocean one. It hands MapLegendContent an
 * icon, a title, a unit subtitle and eleven colour-to-label pairs from the YrColors temperature
 * scale.
 */
package app.map.legend

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.colors.YrColors
import no.renrolor.yr.domain.bo.map.MapLegends
import no.renrolor.yr.feature.map.MapIconRes
import no.renrolor.yr.feature.map.MapStringRes

/**
 * Pairs go from 11 down to 01, each colour matched with the legendNN field of the same number. The
 * unit label and unit are concatenated with no separator, so spacing must come from the string
 * resource.
 */
@Composable
fun MapTemperatureLegend(temperatureLegends: MapLegends.Temperature) =
    MapLegendContent(
        icon = MapIconRes.temperature,
        subtitle = stringResource(MapStringRes.unitLabel) + temperatureLegends.unit,
        title = stringResource(MapStringRes.temperatureTitle),
        legends =
            listOf(
                YrColors.colorScalesTemperatureTemperature11 to temperatureLegends.legend11,
                YrColors.colorScalesTemperatureTemperature10 to temperatureLegends.legend10,
                YrColors.colorScalesTemperatureTemperature09 to temperatureLegends.legend09,
                YrColors.colorScalesTemperatureTemperature08 to temperatureLegends.legend08,
                YrColors.colorScalesTemperatureTemperature07 to temperatureLegends.legend07,
                YrColors.colorScalesTemperatureTemperature06 to temperatureLegends.legend06,
                YrColors.colorScalesTemperatureTemperature05 to temperatureLegends.legend05,
                YrColors.colorScalesTemperatureTemperature04 to temperatureLegends.legend04,
                YrColors.colorScalesTemperatureTemperature03 to temperatureLegends.legend03,
                YrColors.colorScalesTemperatureTemperature02 to temperatureLegends.legend02,
                YrColors.colorScalesTemperatureTemperature01 to temperatureLegends.legend01,
            ),
    )

/*
 * Builds the map's wind legend by pairing each wind-scale color with the matching threshold value
 * from a MapLegends.Wind. It hands these pairs to MapLegendContent together with an icon, a
 * localized title and the wind unit as subtitle.
 */
package app.map.legend

import app.ui.colors.YrColors
import no.renrolor.yr.domain.bo.map.MapLegends
import no.renrolor.yr.feature.map.MapIconRes
import no.renrolor.yr.feature.map.MapStringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun windLegend(wind: MapLegends.Wind) {
    // Pairs run strongest first, from hurricane with Wind10 down to calm wind with Wind01, so each
    // color index from 10 to 1 matches exactly one wind class; swapping two lines changes which
    // value a color labels.
    MapLegendContent(
        icon = MapIconRes.windLegend,
        title = stringResource(MapStringRes.windLegendTitle),
        subtitle = wind.unit,
        legends = listOf(
            YrColors.colorScalesWindWind10 to wind.hurricane.value,
            YrColors.colorScalesWindWind09 to wind.strongStorm.value,
            YrColors.colorScalesWindWind08 to wind.fullStorm.value,
            YrColors.colorScalesWindWind07 to wind.smallStorm.value,
            YrColors.colorScalesWindWind06 to wind.gale.value,
            YrColors.colorScalesWindWind05 to wind.nearGale.value,
            YrColors.colorScalesWindWind04 to wind.strongBreeze.value,
            YrColors.colorScalesWindWind03 to wind.freshBreeze.value,
            YrColors.colorScalesWindWind02 to wind.moderateBreeze.value,
            YrColors.colorScalesWindWind01 to wind.calmWind.value
        )
    )
}

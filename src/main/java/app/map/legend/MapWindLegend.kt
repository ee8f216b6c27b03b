package app.map.legend

import a2.p1_2
import app.ui.colors.YrColors
import no.renrolor.yr.domain.bo.map.MapLegends
import no.renrolor.yr.feature.map.MapIconRes
import no.renrolor.yr.feature.map.MapStringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * The list runs from the strongest level, hurricane with scale step 10, down to calmWind with step
 * 01. Each color is paired with the value of the wind field at the same step.
 */
@Composable
fun windLegend(wind: MapLegends.Wind) {
    // When a level is added or reordered, move its color and its wind field together so the pairs
    // stay matched.
    MapLegendContent(
        headerIcon = MapIconRes.windLegend,
        headerTitle = stringResource(MapStringRes.windLegendTitle),
        legendUnit = wind.unit,
        legendItems = listOf(
            p1_2.j(YrColors.colorScalesWindWind10) to wind.hurricane.value,
            p1_2.j(YrColors.colorScalesWindWind09) to wind.strongStorm.value,
            p1_2.j(YrColors.colorScalesWindWind08) to wind.fullStorm.value,
            p1_2.j(YrColors.colorScalesWindWind07) to wind.smallStorm.value,
            p1_2.j(YrColors.colorScalesWindWind06) to wind.gale.value,
            p1_2.j(YrColors.colorScalesWindWind05) to wind.nearGale.value,
            p1_2.j(YrColors.colorScalesWindWind04) to wind.strongBreeze.value,
            p1_2.j(YrColors.colorScalesWindWind03) to wind.freshBreeze.value,
            p1_2.j(YrColors.colorScalesWindWind02) to wind.moderateBreeze.value,
            p1_2.j(YrColors.colorScalesWindWind01) to wind.calmWind.value
        )
    )
}

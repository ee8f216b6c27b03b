/*
 * Builds the wind information panel: a title, heading and subtitle, then a colour legend with one
 * row per wind class, then a footer heading. Each legend label is a string resource filled with
 * the range from the matching MapLegends.Wind entry. Each row is drawn by InfoItem with that
 * class's colour from the wind scale. The column is merged into one accessibility node.
 */
package mapinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import no.renrolor.yr.domain.bo.map.MapLegends
import no.renrolor.yr.feature.map.MapStringRes
import yr.theme.YrTheme

/**
 * Only the ranges come from the argument. Colours and wording are fixed by YrColors and
 * MapStringRes.
 */
@Composable
fun InfoViewWind(windLegends: MapLegends.Wind) {
    Column(
        modifier = Modifier
            .background(YrColors.colorBackgroundBase)
            .padding(horizontal = 16.dp)
            .semantics(mergeDescendants = true) { }
    ) {
        Text(
            text = stringResource(MapStringRes.windInfoTitle),
            style = YrTheme.typography.title
        )
        Text(
            text = stringResource(MapStringRes.windInfoHeading),
            modifier = Modifier.padding(top = 18.dp, bottom = 16.dp),
            style = YrTheme.typography.heading
        )
        Text(
            text = stringResource(MapStringRes.windInfoSubtitle),
            modifier = Modifier.padding(bottom = 8.dp),
            style = YrTheme.typography.subtitle
        )
        // Legend colour and label, from the strongest to the calmest wind
        val list = listOf(
            YrColors.colorScalesWindWind10 to stringResource(MapStringRes.windHurricaneRange, windLegends.hurricane.range),
            YrColors.colorScalesWindWind09 to stringResource(MapStringRes.windStrongStormRange, windLegends.strongStorm.range),
            YrColors.colorScalesWindWind08 to stringResource(MapStringRes.windFullStormRange, windLegends.fullStorm.range),
            YrColors.colorScalesWindWind07 to stringResource(MapStringRes.windSmallStormRange, windLegends.smallStorm.range),
            YrColors.colorScalesWindWind06 to stringResource(MapStringRes.windGaleRange, windLegends.gale.range),
            YrColors.colorScalesWindWind05 to stringResource(MapStringRes.windNearGaleRange, windLegends.nearGale.range),
            YrColors.colorScalesWindWind04 to stringResource(MapStringRes.windStrongBreezeRange, windLegends.strongBreeze.range),
            YrColors.colorScalesWindWind03 to stringResource(MapStringRes.windFreshBreezeRange, windLegends.freshBreeze.range),
            YrColors.colorScalesWindWind02 to stringResource(MapStringRes.windModerateBreezeRange, windLegends.moderateBreeze.range),
            YrColors.colorScalesWindWind01 to stringResource(MapStringRes.windCalmRange, windLegends.calmWind.range),
        )
        // Spans the full width so each row's outer Box stretches across the panel.
        LazyColumn(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Each pair becomes one InfoItem with the default 8 dp gap: first is the square's
            // colour and second is the formatted label.
            items(list) { item ->
                InfoItem(item.first, item.second)
            }
        }
        // The footer reuses the heading style and the same 18 dp top and 16 dp bottom spacing as
        // the heading above the legend.
        Text(
            text = stringResource(MapStringRes.windInfoFooter),
            modifier = Modifier.padding(top = 18.dp, bottom = 16.dp),
            style = YrTheme.typography.heading
        )
    }
}

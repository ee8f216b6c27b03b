/*
 * Renders a static info panel for the lightning map layer: a heading, a description paragraph, a
 * legend heading and a five-row color legend. Each legend row pairs a fixed lightning color-scale
 * token with a localized label and hands both to InfoItem. The function takes no parameters and
 * keeps no state, reading only string resources and theme values.
 */
package mapinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import yr.theme.YrTheme
import no.renrolor.yr.feature.map.MapStringRes

@Composable
fun InfoLightning() {
    // The empty semantics block with mergeDescendants = true merges all child texts into one
    // accessibility node, so a screen reader announces the panel as a single unit.
    Column(
        modifier = Modifier
            .background(YrColors.colorBackgroundBase)
            .padding(horizontal = 16.dp)
            .semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(MapStringRes.lightningTitle),
            style = YrTheme.typography.heading
        )
        Text(
            text = stringResource(MapStringRes.lightningDescription),
            modifier = Modifier.padding(top = 18.dp, bottom = 16.dp),
            style = YrTheme.typography.body
        )
        Text(
            text = stringResource(MapStringRes.lightningLegendHeading),
            modifier = Modifier.padding(bottom = 8.dp),
            style = YrTheme.typography.label
        )

        // The list is built in composable scope so stringResource can be called. The LazyColumn
        // builder below is not composable, so it could not resolve these strings. Rows appear in
        // the order listed, step 01 first.
        val listOfLightningColors = listOf(
            YrColors.colorScalesLightningLightning01 to stringResource(MapStringRes.lightningLegend01),
            YrColors.colorScalesLightningLightning02 to stringResource(MapStringRes.lightningLegend02),
            YrColors.colorScalesLightningLightning03 to stringResource(MapStringRes.lightningLegend03),
            YrColors.colorScalesLightningLightning04 to stringResource(MapStringRes.lightningLegend04),
            YrColors.colorScalesLightningLightning05 to stringResource(MapStringRes.lightningLegend05),
        )

        // The 16.dp bottom padding leaves space below the last legend row.
        LazyColumn(modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
            items(listOfLightningColors) {
                InfoItem(it.first, it.second)
            }
        }
    }
}

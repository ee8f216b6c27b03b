/*
 * Renders the info panel for the ocean temperature map layer: a heading, a description, a details
 * paragraph, a legend heading and a fourteen-row color legend. Here the row labels come from the
 * MapLegends.OceanTemperature argument, not from string resources. A degree sign is appended to
 * each label. The colors come from StyleDictionaryColor, imported under the alias ColorPalette.
 * Each color and label pair is passed to InfoItem in a LazyColumn, in the order the list defines.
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
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import app.ui.colors.YrColors
import yr.theme.YrTheme
import no.renrolor.yr.domain.bo.map.MapLegends
import no.renrolor.yr.feature.map.MapStringRes
import app.map.legend.*

@Composable
fun InfoViewOceanTemperature(oceanTemperatureLegends: MapLegends.OceanTemperature) {
    // Uses the same background, horizontal padding and merged accessibility semantics as the other
    // map info panels, so the whole panel is read as one node.
    Column(
        modifier = Modifier
            .background(YrColors.colorBackgroundBase)
            .padding(horizontal = 16.dp)
            .semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(MapStringRes.oceanTemperatureTitle),
            style = YrTheme.typography.heading
        )
        Text(
            text = stringResource(MapStringRes.oceanTemperatureDescription),
            modifier = Modifier.padding(top = 18.dp, bottom = 16.dp),
            style = YrTheme.typography.body
        )
        // This paragraph has no top padding because the description above already ends with 16.dp
        // of bottom padding. It keeps body style, unlike the legend heading that follows.
        Text(
            text = stringResource(MapStringRes.oceanTemperatureDetails),
            modifier = Modifier.padding(bottom = 8.dp),
            style = YrTheme.typography.body
        )
        Text(
            text = stringResource(MapStringRes.oceanTemperatureLegendHeading),
            modifier = Modifier.padding(bottom = 8.dp),
            style = YrTheme.typography.label
        )

        // Rows are listed from step 14 down to step 01, so the legend shows step 14 at the top.
        // Each label is the legend value followed by "°": for example, a legend14 of "20" is shown
        // as "20°". To add or remove a step, change both the color token and the matching legend
        // field.
        val listOfLightningColors = listOf(
            ColorPalette.colorScalesOceanTemperatureTemperatureOcean14 to oceanTemperatureLegends.legend14 + "°",
            ColorPalette.colorScalesOceanTemperatureTemperatureOcean13 to oceanTemperatureLegends.legend13 + "°",
            ColorPalette.colorScalesOceanTemperatureTemperatureOcean12 to oceanTemperatureLegends.legend12 + "°",
            ColorPalette.colorScalesOceanTemperatureTemperatureOcean11 to oceanTemperatureLegends.legend11 + "°",
            ColorPalette.colorScalesOceanTemperatureTemperatureOcean10 to oceanTemperatureLegends.legend10 + "°",
            ColorPalette.colorScalesOceanTemperatureTemperatureOcean09 to oceanTemperatureLegends.legend09 + "°",
            ColorPalette.colorScalesOceanTemperatureTemperatureOcean08 to oceanTemperatureLegends.legend08 + "°",
            ColorPalette.colorScalesOceanTemperatureTemperatureOcean07 to oceanTemperatureLegends.legend07 + "°",
            ColorPalette.colorScalesOceanTemperatureTemperatureOcean06 to oceanTemperatureLegends.legend06 + "°",
            ColorPalette.colorScalesOceanTemperatureTemperatureOcean05 to oceanTemperatureLegends.legend05 + "°",
            ColorPalette.colorScalesOceanTemperatureTemperatureOcean04 to oceanTemperatureLegends.legend04 + "°",
            ColorPalette.colorScalesOceanTemperatureTemperatureOcean03 to oceanTemperatureLegends.legend03 + "°",
            ColorPalette.colorScalesOceanTemperatureTemperatureOcean02 to oceanTemperatureLegends.legend02 + "°",
            ColorPalette.colorScalesOceanTemperatureTemperatureOcean01 to oceanTemperatureLegends.legend01 + "°",
        )

        // Unlike the lightning panel, this list has no bottom padding, so the last row sits at the
        // bottom edge of the column.
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            items(listOfLightningColors) {
                InfoItem(it.first, it.second)
            }
        }
    }
}

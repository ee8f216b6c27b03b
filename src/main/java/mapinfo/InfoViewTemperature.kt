/*
 * Renders the temperature map info panel: a description, headings and an eleven-step colour legend
 * built from MapLegends.Temperature. Each colour of the scale is paired with its matching legend
 * value plus a degree sign. The list of pairs is handed to a LazyColumn through
 * addTemperatureRows, which emits one InfoItem per pair. The outer Column merges descendant
 * semantics, so the panel is read as one accessibility node.
 */
package mapinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import no.renrolor.yr.domain.bo.map.MapLegends
import no.renrolor.yr.feature.map.MapStringRes
import yr.theme.YrTheme

@Composable
fun InfoViewTemperature(
    temperatureLegends: MapLegends.Temperature,
) {
    Column(
        modifier = Modifier
            .background(YrColors.colorBackgroundBase)
            .padding(horizontal = 16.dp)
            .semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            stringResource(MapStringRes.temperatureInfoDescription),
            style = YrTheme.typography.body,
        )
        Text(
            stringResource(MapStringRes.temperatureInfoHeading),
            modifier = Modifier.padding(top = 18.dp, bottom = 16.dp),
            style = YrTheme.typography.title,
        )
        Text(
            stringResource(MapStringRes.temperatureInfoScaleTitle),
            modifier = Modifier.padding(bottom = 8.dp),
            style = YrTheme.typography.subtitle,
        )

        // Pairs run from step 11 down to step 01, so the first row shown is the highest-numbered
        // colour; each label is the legend value with "°" appended, so a legend of 20 becomes
        // "20°".
        val list = listOf(
            YrColors.colorScalesTemperatureTemperature11 to temperatureLegends.legend11+"°",
            YrColors.colorScalesTemperatureTemperature10 to temperatureLegends.legend10+"°",
            YrColors.colorScalesTemperatureTemperature09 to temperatureLegends.legend09+"°",
            YrColors.colorScalesTemperatureTemperature08 to temperatureLegends.legend08+"°",
            YrColors.colorScalesTemperatureTemperature07 to temperatureLegends.legend07+"°",
            YrColors.colorScalesTemperatureTemperature06 to temperatureLegends.legend06+"°",
            YrColors.colorScalesTemperatureTemperature05 to temperatureLegends.legend05+"°",
            YrColors.colorScalesTemperatureTemperature04 to temperatureLegends.legend04+"°",
            YrColors.colorScalesTemperatureTemperature03 to temperatureLegends.legend03+"°",
            YrColors.colorScalesTemperatureTemperature02 to temperatureLegends.legend02+"°",
            YrColors.colorScalesTemperatureTemperature01 to temperatureLegends.legend01+"°",
        )

        // The LazyColumn composes rows lazily in list order and takes the full width left inside
        // the 16 dp padding.
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
        ) { addTemperatureRows(list) }

        Text(
            stringResource(MapStringRes.temperatureInfoBottomHeading),
            modifier = Modifier.padding(top = 18.dp, bottom = 16.dp),
            style = YrTheme.typography.title,
        )
    }
}

/**
 * Adds one lazy item per pair, in list order; each Pair is destructured so its first value becomes
 * the InfoItem colour and its second the label text.
 */
private fun LazyListScope.addTemperatureRows(
    list: List<Pair<Color, String>>,
) {
    items(
        items = list,
        itemContent = { (legend, text) -> InfoItem(color = legend, text = text) },
    )
}

/*
 * Draws one 160dp-wide card for a bathing spot. It stacks the name, an optional temperature badge,
 * the distance and the source, 4dp apart inside 12dp padding. The badge colours come from the
 * spot's own colour values through AndroidColorMapper, so each spot can look different.
 */
package no.renrolor.yr.feature.nearby.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import no.renrolor.yr.domain.bo.waterTemperature.WaterTemperatureBO
import no.renrolor.yr.feature.nearby.cards.utils.NearbyBadge
import no.renrolor.yr.library.commonui.AndroidColorMapper
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/**
 * One bathing spot in the water temperature row: name, temperature badge in the spot's colours,
 * distance and source.
 */
@Composable
fun WaterTempCard(data: WaterTemperatureBO) {
    Card(
        modifier = Modifier.width(160.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = YrTheme.colors.surface),
    ) {
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(data.location.name, style = YrTheme.typography.h5)
            // With no temperature the badge is left out entirely and the card loses that row.
            // Otherwise the text is the value's string form followed by a degree sign.
            data.temperature?.let {
                // A missing colorBadgeText passes null on to NearbyBadge. A missing colorBadge
                // falls back to the surface colour, the same colour as the card.
                NearbyBadge(
                    text = "$it°",
                    textColor = data.colorBadgeText?.let { color -> Color(AndroidColorMapper.map(color)) },
                    color = data.colorBadge?.let { color -> Color(AndroidColorMapper.map(color)) } ?: YrTheme.colors.surface,
                    modifier = Modifier,
                )
            }
            Text(data.distanceFromLocation, style = YrTheme.typography.text5)
            Text(data.sourceDisplayName, style = YrTheme.typography.text5)
        }
    }
}

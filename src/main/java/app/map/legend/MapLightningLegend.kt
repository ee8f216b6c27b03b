/*
 * Draws the lightning legend as two fixed images stacked in a padded Column inside its own
 * rounded, elevated card, with a header image above a taller scale image. It takes no parameters,
 * so nothing in MapLegends changes what it shows.
 */
package app.map.legend

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import no.renrolor.yr.feature.map.MapIconRes
import no.renrolor.yr.feature.map.MapStringRes

@Composable
fun MapLightningLegend() {
    Card(
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = YrColors.colorBackgroundBase,
        ),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 8.dp),
    ) {
        // spacedBy puts 4dp between the header and the scale, and the 8dp padding keeps both off
        // the card edge.
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            modifier = Modifier.padding(8.dp),
        ) {
            Row {
                // ContentScale.Fit scales the drawable to fit inside the 60x30dp box without
                // cropping and keeps its aspect ratio, so a drawable of another shape leaves empty
                // space rather than stretching.
                Image(
                    painter = painterResource(MapIconRes.lightningLegendHeader),
                    contentDescription = stringResource(MapStringRes.lightningDescription),
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .width(60.dp)
                        .height(30.dp),
                )
            }
            // The scale image gets a taller 60x150dp box and is fitted the same way; it reuses the
            // header's content description.
            Image(
                painter = painterResource(MapIconRes.lightningLegendScale),
                contentDescription = stringResource(MapStringRes.lightningDescription),
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .width(60.dp)
                    .height(150.dp),
            )
        }
    }
}

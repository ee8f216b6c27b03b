/*
 * Draws one pollen row, with the pollen type's name at the left edge and a badge at the right
 * edge. The badge's label and color both come from the distribution level. AndroidStringMapper and
 * AndroidColorMapper turn the level's domain values into Android resource ids, which
 * stringResource and colorResource then resolve.
 */
package no.renrolor.yr.feature.nearby.cards.utils

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import no.renrolor.yr.domain.bo.pollen.DistributionLevel
import no.renrolor.yr.domain.bo.pollen.PollenType
import no.renrolor.yr.library.commonui.AndroidColorMapper
import no.renrolor.yr.library.commonui.AndroidStringMapper
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
fun NearbyPollenItems(pollen: PollenType) {
    // A Box lets the name and the badge be placed separately at the start and end, each centered
    // vertically.
    Box(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = pollen.name,
            modifier =
                Modifier
                    .align(Alignment.CenterStart),
            textAlign = TextAlign.Start,
            style = YrTheme.typography.text4,
        )

        // The badge's 4 dp vertical padding sets the row's height, because the Box sizes itself to
        // its tallest child.
        NearbyBadge(
            text = stringResource(id = AndroidStringMapper.map(pollen.distribution.nameResource)),
            color = colorResource(id = AndroidColorMapper.map(pollen.distribution.color)),
            modifier =
                Modifier
                    .padding(vertical = 4.dp)
                    .align(Alignment.CenterEnd),
        )
    }
}

@Composable
private fun PreviewNearbyPollenItems() {
    // Sample data with a LOW level runs the label and color mapping.
    NearbyPollenItems(PollenType(id = "grass", name = "Grass", DistributionLevel.LOW))
}

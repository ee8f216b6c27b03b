/*
 * Draws a horizontally centred legend row for the wind observation chart. It has up to three
 * entries, and each one appears only when its own flag is set. The speed and gust entries pair a
 * coloured bar with a label that ends in the wind unit's short notation. The entry gated by
 * showDirections shows a dashed sample labelled with the missing-data text. Each entry is its own
 * inner Row, so hidden entries leave no gap behind.
 */
package app.observations

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.locale.ResourceIdMapper
import app.locale.StringResources
import app.settings.WindUnit
import app.ui.colors.YrColors
import yr.theme.YrTheme

@Composable
fun ObservationWindLegends(
    showSpeed: Boolean,
    showGusts: Boolean,
    showDirections: Boolean,
    windUnit: WindUnit,
) {
    // Entries sit 8dp apart and CenterHorizontally keeps whatever subset is visible centred; with
    // all three flags false the row is empty.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (showSpeed) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // requiredSize fixes the swatch at exactly 8 by 3 dp, even if the parent's
                // constraints would size it otherwise.
                Spacer(
                    Modifier
                        .requiredSize(width = 8.dp, height = 3.dp)
                        .background(YrColors.colorGraphWindWind, RoundedCornerShape(2.dp))
                )
                // Two resolved strings are joined by a space, the speed legend and then the unit
                // notation. The unit's resource reference goes through ResourceIdMapper first to
                // get an id that stringResource accepts.
                Text(
                    text = "${stringResource(StringResources.windSpeedLegend)} ${stringResource(ResourceIdMapper.toResourceId(windUnit.notationShortResource))}",
                    color = YrColors.colorTextSubtle,
                    style = YrTheme.typography.caption
                )
            }
        }
        // Built like the speed entry; only the swatch colour and the legend string differ.
        if (showGusts) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(
                    Modifier
                        .requiredSize(width = 8.dp, height = 3.dp)
                        .background(YrColors.colorGraphWindGust, RoundedCornerShape(2.dp))
                )
                Text(
                    text = "${stringResource(StringResources.windGustLegend)} ${stringResource(ResourceIdMapper.toResourceId(windUnit.notationShortResource))}",
                    color = YrColors.colorTextSubtle,
                    style = YrTheme.typography.caption
                )
            }
        }
        // Despite the parameter name, this entry shows the missing-data legend, drawn in the same
        // stroke colour as the chart's no-data lines.
        if (showDirections) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Three short dashes drawn as a dotted line sample
                Row(
                    horizontalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    // Three 2dp dashes with two 2dp gaps make a sample 3*2 + 2*2 = 10dp wide.
                    repeat(3) {
                        Spacer(
                            Modifier
                                .requiredSize(width = 2.dp, height = 1.dp)
                                .background(YrColors.colorGraphNoDataStroke, RoundedCornerShape(2.dp))
                        )
                    }
                }
                // No unit suffix here, unlike the speed and gust labels.
                Text(
                    text = stringResource(StringResources.missingDataLegend),
                    color = YrColors.colorTextSubtle,
                    style = YrTheme.typography.caption
                )
            }
        }
    }
}

/*
 * Renders the precipitation map info panel: a description, headings and a legend that pairs a
 * vertical strip of six colour swatches with three labels built from the supplied
 * MapLegends.Precipitation. The outer Column merges its descendants' semantics, so accessibility
 * services read the whole panel as one node. In the legend Row, IntrinsicSize.Max sets the row
 * height to the taller child, which lets the label column fill that height and spread its three
 * texts beside the swatches.
 */
package mapinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import no.renrolor.yr.domain.bo.map.MapLegends
import no.renrolor.yr.feature.map.MapStringRes
import yr.theme.YrTheme

@Composable
fun InfoViewPrecipitation(
    precipitationLegends: MapLegends.Precipitation,
) {
    // Background comes before padding, so the base colour also fills the 16 dp side margins; the
    // empty semantics block is there only to set mergeDescendants.
    Column(
        modifier = Modifier
            .background(YrColors.colorBackgroundBase)
            .padding(horizontal = 16.dp)
            .semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            stringResource(MapStringRes.precipitationInfoDescription),
            style = YrTheme.typography.body,
        )
        Text(
            stringResource(MapStringRes.precipitationInfoHeading),
            modifier = Modifier.padding(top = 18.dp, bottom = 16.dp),
            style = YrTheme.typography.title,
        )
        Text(
            stringResource(MapStringRes.precipitationInfoScaleTitle),
            modifier = Modifier.padding(bottom = 8.dp),
            style = YrTheme.typography.subtitle,
        )
        // IntrinsicSize.Max measures both columns first and uses the taller one as the row height;
        // without it, fillMaxHeight on the label column would have no bounded height to fill.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(1.dp),
            ) {
                // Swatches run from step 06 at the top to step 01 at the bottom; six 16 dp
                // swatches with five 1 dp gaps make the strip 101 dp tall.
                val list = listOf(
                    YrColors.colorScalesPrecipitationPrecipitation06,
                    YrColors.colorScalesPrecipitationPrecipitation05,
                    YrColors.colorScalesPrecipitationPrecipitation04,
                    YrColors.colorScalesPrecipitationPrecipitation03,
                    YrColors.colorScalesPrecipitationPrecipitation02,
                    YrColors.colorScalesPrecipitationPrecipitation01,
                )
                list.forEach {
                    Spacer(
                        modifier = Modifier
                            .width(24.dp)
                            .height(16.dp)
                            .background(it)
                    )
                }
            }
            // SpaceBetween puts the first label at the top edge, the third at the bottom edge and
            // the second halfway between, so the labels span the strip's height rather than lining
            // up with single swatches.
            Column(
                modifier = Modifier
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
            ) {
                // Positional destructuring takes component1 to component4 in that order, so those
                // component functions decide which value is the unit. Each label then passes value
                // and unit as one format argument, so a value of 5 with unit u is inserted as "5
                // u".
                val (unit, firstLegend, secondLegend, thirdLegend) = precipitationLegends
                Text(
                    text = stringResource(MapStringRes.precipitationInfoFirstLegend, "$firstLegend $unit"),
                    style = YrTheme.typography.caption,
                )
                Text(
                    text = stringResource(MapStringRes.precipitationInfoSecondLegend, "$secondLegend $unit"),
                    style = YrTheme.typography.caption,
                )
                Text(
                    text = stringResource(MapStringRes.precipitationInfoThirdLegend, "$thirdLegend $unit"),
                    style = YrTheme.typography.caption,
                )
            }
        }
        Text(
            stringResource(MapStringRes.precipitationInfoBottomHeading),
            modifier = Modifier.padding(top = 18.dp, bottom = 16.dp),
            style = YrTheme.typography.title,
        )
    }
}

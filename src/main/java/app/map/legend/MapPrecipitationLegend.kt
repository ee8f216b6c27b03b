/*
 * Draws the precipitation legend: a header row with the precipitation icon and unit text, then a
 * vertical bar of six colour blocks beside a column of three amount labels. The labels are spread
 * over the height of the row they share with the bar, so the first sits at its top and the last at
 * its bottom.
 */
package app.map.legend

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import yr.theme.YrTheme
import no.renrolor.yr.domain.bo.map.MapLegends
import no.renrolor.yr.feature.map.MapIconRes
import no.renrolor.yr.feature.map.MapStringRes

@Composable
fun MapPrecipitationLegend(precipitationLegends: MapLegends.Precipitation) {
    Column(
        modifier = Modifier.padding(8.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(bottom = 8.dp),
        ) {
            Icon(
                painter = painterResource(MapIconRes.precipitation),
                contentDescription = stringResource(MapStringRes.precipitationDescription),
                modifier = Modifier.size(16.dp),
                tint = YrColors.colorTextBase,
            )
            Text(
                text = precipitationLegends.unit,
                style = YrTheme.typography.label,
            )
        }
        // IntrinsicSize.Max makes the Row as tall as the taller of the bar (6 × 20dp = 120dp) and
        // the stacked labels. This gives SpaceBetween in the label column a height to spread over;
        // without it the labels would bunch together.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier.height(IntrinsicSize.Max),
        ) {
            Column {
                // Inside with, size is this six-entry list's size, so size - 1 is 5, the last
                // block. Colours are added from 06 down to 01, so 06 is the top block.
                with(
                    buildList {
                        add(YrColors.colorScalesPrecipitationPrecipitation06)
                        add(YrColors.colorScalesPrecipitationPrecipitation05)
                        add(YrColors.colorScalesPrecipitationPrecipitation04)
                        add(YrColors.colorScalesPrecipitationPrecipitation03)
                        add(YrColors.colorScalesPrecipitationPrecipitation02)
                        add(YrColors.colorScalesPrecipitationPrecipitation01)
                    }
                ) {
                    forEachIndexed { index: Int, color ->
                        Box(
                            modifier =
                                Modifier
                                    .width(8.dp)
                                    .height(20.dp)
                                    .background(
                                        color = color,
                                        shape =
                                            when (index) {
                                                // Index 0 rounds the top corners and index 5 the
                                                // bottom ones, giving the bar rounded ends while the
                                                // middle four stay square. A one-entry list would
                                                // match the 0 branch first and round only the top.
                                                0 -> RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)
                                                size - 1 -> RoundedCornerShape(bottomStart = 4.dp, bottomEnd = 4.dp)
                                                else -> RectangleShape
                                            },
                                    ),
                        )
                    }
                }
            }
            Column(
                verticalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier.fillMaxWidth(),
            ) {
                with(
                    buildList {
                        // Labels read top to bottom: ">=" plus the extreme value, then the mid
                        // value unchanged, then "<" plus the low value. For example, an extreme of
                        // "10" shows ">=10", with no space added.
                        add(">=" + precipitationLegends.extreme)
                        add(precipitationLegends.mid)
                        add("<" + precipitationLegends.low)
                    }
                ) {
                    forEach { amount ->
                        Text(
                            text = amount,
                            style = YrTheme.typography.label,
                        )
                    }
                }
            }
        }
    }
}

/*
 * Draws a legend block as a column of three rows plus a closing line of text. Each row is a small
 * rounded swatch next to a label: a temperature colour gradient, then light and heavy
 * precipitation colours. The last line shows the caller's lastUpdated text as given. All four
 * entries are spaced 8 dp apart, and the whole block is removed from the accessibility tree.
 */
package no.renrolor.yr.welderio.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renrolor.yr.chart.compose.extentions.toPx
import forecast.TemperatureBarFractions
import forecast.WeldeRioPrecipitationDefinitions
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.welderio.R

@Composable
fun WeldeRioLegends(
    precipitationDefinitions: WeldeRioPrecipitationDefinitions,
    lastUpdated: String,
    fractions: TemperatureBarFractions,
) {
    // Each colour stop sits at a position taken from fractions, in order cold3 to warm3, along the
    // swatch width. For example, with cold1 at 0.4 and warm1 at 0.6, the blend from cold1 to warm1
    // covers the middle fifth of the 15 dp swatch.
    val temperatureGradientBrush = Brush.horizontalGradient(
        fractions.cold3 to YrTheme.colors.themeGraphTempCold3,
        fractions.cold2 to YrTheme.colors.themeGraphTempCold2,
        fractions.cold1 to YrTheme.colors.themeGraphTempCold1,
        fractions.warm1 to YrTheme.colors.themeGraphTempWarm1,
        fractions.warm2 to YrTheme.colors.themeGraphTempWarm2,
        fractions.warm3 to YrTheme.colors.themeGraphTempWarm3,
    )
    // The two precipitation colours are read once into locals, and the matching Canvas draw
    // lambdas below capture them.
    val themeWeldeRioPrecipitationLight = YrTheme.colors.themeWeldeRioPrecipitationLight
    val themeWeldeRioPrecipitationHeavy = YrTheme.colors.themeWeldeRioPrecipitationHeavy

    // All three swatches share this modifier, so they stay the same 15 by 7 dp size and line up
    // above one another.
    val modifier = Modifier
        .width(15.dp)
        .height(7.dp)

    // The same radius is used on both axes and on all four corners of every swatch. 4 dp is more
    // than half the 7 dp swatch height.
    val cornerRadius = CornerRadius(4.dp.toPx(), 4.dp.toPx())

    // clearAndSetSemantics with an empty block drops the semantics of every child, so screen
    // readers skip the labels and the lastUpdated text as well.
    Column(
        modifier = Modifier
            .padding(vertical = 16.dp, horizontal = 16.dp)
            .clearAndSetSemantics { },
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The path fills the Canvas's own size, which the shared modifier sets. It is painted
            // with the gradient rather than a single colour.
            Canvas(modifier) {
                val path = Path()
                path.addRoundRect(
                    RoundRect(
                        rect = Rect(offset = Offset.Zero, size),
                        topLeft = cornerRadius,
                        topRight = cornerRadius,
                        bottomRight = cornerRadius,
                        bottomLeft = cornerRadius,
                    ),
                )
                drawPath(path, brush = temperatureGradientBrush)
            }
            Text(
                text = stringResource(R.string.twenty_one_day_legend_temperature),
                modifier = Modifier
                    .padding(start = 8.dp),
                color = YrTheme.colors.themeWeldeRioWeekText,
                style = YrTheme.typography.text5,
            )
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The shape is the same as the temperature swatch, filled with the light precipitation
            // colour.
            Canvas(modifier) {
                val path = Path()
                path.addRoundRect(
                    RoundRect(
                        rect = Rect(offset = Offset.Zero, size),
                        topLeft = cornerRadius,
                        topRight = cornerRadius,
                        bottomRight = cornerRadius,
                        bottomLeft = cornerRadius,
                    ),
                )
                drawPath(path, color = themeWeldeRioPrecipitationLight)
            }
            // somePrecipitationDefinition is passed as the format argument of the label string
            // resource.
            Text(
                text = stringResource(
                    R.string.twenty_one_day_legend_precipitation_chance,
                    precipitationDefinitions.somePrecipitationDefinition,
                ),
                modifier = Modifier
                    .padding(start = 8.dp),
                color = YrTheme.colors.themeWeldeRioWeekText,
                style = YrTheme.typography.text5,
            )
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The shape is the same again, filled with the heavy precipitation colour.
            Canvas(modifier) {
                val path = Path()
                path.addRoundRect(
                    RoundRect(
                        rect = Rect(offset = Offset.Zero, size),
                        topLeft = cornerRadius,
                        topRight = cornerRadius,
                        bottomRight = cornerRadius,
                        bottomLeft = cornerRadius,
                    ),
                )
                drawPath(path, color = themeWeldeRioPrecipitationHeavy)
            }
            // heavyPrecipitationDefinition fills the heavy label's format argument in the same
            // way.
            Text(
                text = stringResource(
                    R.string.twenty_one_day_legend_precipitation_chance_heavy,
                    precipitationDefinitions.heavyPrecipitationDefinition,
                ),
                modifier = Modifier
                    .padding(start = 8.dp),
                color = YrTheme.colors.themeWeldeRioWeekText,
                style = YrTheme.typography.text5,
            )
        }
        // The 4 dp top padding adds to the column's 8 dp spacing, so this line sits 12 dp below
        // the last row.
        Text(
            text = lastUpdated,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            color = YrTheme.colors.themeWeldeRioWeekText,
            style = YrTheme.typography.text5,
        )
    }
}

/**
 * The preview wraps an empty block in the theme, so none of the legend is rendered.
 */
@Preview
@Composable
private fun WeldeRioLegendsPreview() {
    YrComposableTheme {
    }
}

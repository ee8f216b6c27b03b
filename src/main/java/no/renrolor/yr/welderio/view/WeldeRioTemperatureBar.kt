/*
 * Draws a horizontal temperature bar as a rounded background track filling the whole canvas, with
 * a rounded, gradient-filled segment over it. The segment's start and width are fractions of the
 * canvas width taken from the temperature value. The six colour stops are placed by the fractions
 * passed in.
 */
package no.renrolor.yr.welderio.view

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import forecast.TemperatureBarFractions
import forecast.WeldeRioTemperature
import forecast.WeldeRioTemperatureText
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
fun WeldeRioTemperatureBar(
    temp: WeldeRioTemperature,
    temperatureBarFractions: TemperatureBarFractions,
    modifier: Modifier = Modifier,
) {

    val backgroundColor = YrTheme.colors.themeWeldeRioPrecipitationBackground

    // The gradient uses the default horizontal extent, so it spans the full canvas width rather
    // than just the segment. The segment therefore shows only the slice of colours lying under its
    // own span.
    val temperatureGradientBrush =
        Brush.horizontalGradient(
            temperatureBarFractions.cold3 to YrTheme.colors.themeGraphTempCold3,
            temperatureBarFractions.cold2 to YrTheme.colors.themeGraphTempCold2,
            temperatureBarFractions.cold1 to YrTheme.colors.themeGraphTempCold1,
            temperatureBarFractions.warm1 to YrTheme.colors.themeGraphTempWarm1,
            temperatureBarFractions.warm2 to YrTheme.colors.themeGraphTempWarm2,
            temperatureBarFractions.warm3 to YrTheme.colors.themeGraphTempWarm3,
        )

    Canvas(modifier = modifier) {
        val width = this.size.width
        val height = this.size.height
        // Both values scale the canvas width. For example, a 200px width with
        // percentageWidthExpected 0.3 and xOffsetExpected 0.5 gives a 60px segment starting at
        // x=100.
        val barWidth = width * temp.percentageWidthExpected
        val xOffset = width * temp.xOffsetExpected
        val barCorner = 4.dp

        // The same 4dp radius, converted to pixels for the canvas density, rounds every corner of
        // both shapes.
        val cornerRadius = CornerRadius(barCorner.toPx(), barCorner.toPx())

        val backgroundPath = Path()
        backgroundPath.addRoundRect(
            RoundRect(
                rect = Rect(offset = Offset.Zero, size = Size(width, height)),
                topLeft = cornerRadius,
                topRight = cornerRadius,
                bottomRight = cornerRadius,
                bottomLeft = cornerRadius,
            ),
        )
        val temperaturePath = Path()
        temperaturePath.addRoundRect(
            RoundRect(
                rect = Rect(offset = Offset(xOffset, 0f), size = Size(barWidth, height)),
                topLeft = cornerRadius,
                topRight = cornerRadius,
                bottomRight = cornerRadius,
                bottomLeft = cornerRadius,
            ),
        )

        // The background is drawn first; reversing these two calls would paint the track over the
        // temperature segment.
        drawPath(backgroundPath, color = backgroundColor)
        drawPath(temperaturePath, brush = temperatureGradientBrush)

    }
}

@Preview(name = "PrecipitationBarPreview")
@Composable
private fun WeldeRioTemperatureBarPreview() {
    YrComposableTheme {
        // The offset is 0 and the width fraction is 1, so the segment covers the whole track and
        // shows the entire gradient.
        WeldeRioTemperatureBar(
            WeldeRioTemperature(0f, 1f, WeldeRioTemperatureText("-1", false), WeldeRioTemperatureText("1", true)),
            temperatureBarFractions = TemperatureBarFractions(1f, 0.8f, 0.6f, 0.4f, 0.2f, 0f),
        )
    }
}

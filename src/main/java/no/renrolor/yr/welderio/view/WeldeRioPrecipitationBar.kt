/*
 * Draws a horizontal precipitation bar on a Canvas from two probabilities. A background round-rect
 * fills the whole canvas, a light bar covers the probability share of the width, and a heavy bar
 * covers the heavy share on top of it. Theme colours are read in the composable body and captured
 * by the draw lambda, which rebuilds all three paths from the canvas size on each draw. The
 * preview shows three bars side by side.
 */
package no.renrolor.yr.welderio.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import forecast.WeldeRioPrecipitation
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/**
 * Neither probability is clamped, so a value above 1 gives a bar wider than the canvas. A heavy
 * value larger than the light one draws a heavy bar that reaches past the light bar.
 */
@Composable
fun WeldeRioPrecipitationBar(modifier: Modifier, precipitation: WeldeRioPrecipitation) {
    val backgroundColor = YrTheme.colors.themeWeldeRioPrecipitationBackground
    val precipitationColor = YrTheme.colors.themeWeldeRioPrecipitationLight
    val heavyPrecipitationColor = YrTheme.colors.themeWeldeRioPrecipitationHeavy
    Canvas(
        modifier
    ) {
        val width = size.width
        val height = size.height
        // Each bar length is the canvas width scaled by a probability. With a 56 dp width and 4 dp
        // horizontal padding the canvas is 48 dp wide, so a probability of 0.2 gives a 9.6 dp bar.
        val lightThreshold = width * precipitation.probabilityOfPrecipitation
        val heavyThreshold = width * precipitation.probabilityOfHeavyPrecipitation
        // At the preview's 8 dp height, a 4 dp radius is half the height, so the bar ends are
        // fully round.
        val cornerRadius = CornerRadius(4.dp.toPx(), 4.dp.toPx())

        val borderPath = Path().apply {
            addRoundRect(
                RoundRect(
                    Rect(offset = Offset(0f, 0f), size = size),
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius
                )
            )
        }
        val lightBarPath = Path().apply {
            addRoundRect(
                RoundRect(
                    Rect(offset = Offset(0f, 0f), size = Size(lightThreshold, height)),
                    cornerRadius, cornerRadius, cornerRadius, cornerRadius
                )
            )
        }
        // Only the left corners are rounded; the heavy part sits on top of the light bar
        val heavyBarPath = Path().apply {
            addRoundRect(
                RoundRect(
                    Rect(offset = Offset(0f, 0f), size = Size(heavyThreshold, height)),
                    topLeft = cornerRadius,
                    bottomLeft = cornerRadius,
                )
            )
        }

        // Later paths paint over earlier ones, so the heavy bar is drawn last to stay visible over
        // the light bar.
        drawPath(borderPath, backgroundColor)

        // Bars narrower than 0.001 px are skipped, so a probability of zero shows only the
        // background.
        if (lightThreshold > 0.001)
            drawPath(lightBarPath, precipitationColor)
        if (heavyThreshold > 0.001)
            drawPath(heavyBarPath, heavyPrecipitationColor)
    }
}

/**
 * The third bar passes zero for both values and shows the background-only case.
 */
@Preview
@Composable
private fun WeldeRioPrecipitationPreview() {
    YrComposableTheme {
        Row {
            WeldeRioPrecipitationBar(
                modifier = Modifier
                    .width(56.dp)
                    .padding(horizontal = 4.dp)
                    .height(8.dp),
                precipitation = WeldeRioPrecipitation(0.5f, 0.5f)
            )

            WeldeRioPrecipitationBar(
                modifier = Modifier
                    .width(56.dp)
                    .padding(horizontal = 4.dp)
                    .height(8.dp),
                precipitation = WeldeRioPrecipitation(0.2f, 0.1f)
            )
            WeldeRioPrecipitationBar(
                modifier = Modifier
                    .width(64.dp)
                    .padding(horizontal = 4.dp)
                    .height(8.dp),
                precipitation = WeldeRioPrecipitation(0.0f, 0.0f)
            )
        }
    }
}

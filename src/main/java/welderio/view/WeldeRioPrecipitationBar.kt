/*
 * Draws one horizontal precipitation bar. It first paints a muted grey rounded track across the
 * full canvas, then a bar for the probability of precipitation, then a bar for the probability of
 * heavy precipitation. Both bars start at the left edge. The width of each bar is the canvas width
 * multiplied by its probability from WeldeRioPrecipitation.
 */
package welderio.view

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors as AppColors
import forecast.WeldeRioPrecipitation

@Composable
fun drawPrecipitationBar(modifier: Modifier, precipitation: WeldeRioPrecipitation) {
    val backgroundColor = AppColors.colorBackgroundMutedGray
    val precipitationColor = AppColors.colorGraphPrecipitationProbabilitySome
    val heavyPrecipitationColor = AppColors.colorGraphPrecipitationProbabilityHeavy

    Canvas(modifier) {
        val fullWidth = size.width
        val height = size.height

        // The probabilities scale the full width directly. For example, a 200 px canvas with
        // probabilityOfPrecipitation 0.6 gives a 120 px bar, and probabilityOfHeavyPrecipitation
        // 0.25 gives a 50 px bar.
        val precipitationWidth = (fullWidth * precipitation.probabilityOfPrecipitation)
        val heavyPrecipitationWidth = (fullWidth * precipitation.probabilityOfHeavyPrecipitation)

        // Inside the Canvas, toPx uses the draw scope's density, so the radius in pixels follows
        // the screen density.
        val cornerRadius = CornerRadius(4.dp.toPx(), 4.dp.toPx())

        val backgroundPath = Path().apply {
            addRoundRect(
                RoundRect(
                    rect = Rect(
                        offset = Offset.Zero,
                        size = size
                    ),
                    topLeft = cornerRadius,
                    topRight = cornerRadius,
                    bottomRight = cornerRadius,
                    bottomLeft = cornerRadius
                )
            )
        }

        // All four corners are rounded here, so the right end of the light bar is rounded too.
        val lightPrecipitationPath = Path().apply {
            addRoundRect(
                RoundRect(
                    rect = Rect(
                        offset = Offset.Zero,
                        size = Size(precipitationWidth, height)
                    ),
                    topLeft = cornerRadius,
                    topRight = cornerRadius,
                    bottomRight = cornerRadius,
                    bottomLeft = cornerRadius,
                )
            )
        }

        // Only the left corners are rounded
        val heavyPrecipitationPath = Path().apply {
            // RoundRect sets the corners that are not passed to zero radius. This gives the heavy
            // segment a square right edge, which stands against the light bar when that bar is
            // wider.
            addRoundRect(
                RoundRect(
                    rect = Rect(
                        offset = Offset.Zero,
                        size = Size(heavyPrecipitationWidth, height)
                    ),
                    topLeft = cornerRadius,
                    bottomLeft = cornerRadius,
                )
            )
        }

        // The order matters: background first, then light, then heavy. Each later path paints over
        // the left part of the earlier ones.
        drawPath(backgroundPath, backgroundColor)

        // Widths of 0.001 px or less are skipped, so a zero probability leaves only the grey track
        // visible.
        if (precipitationWidth > 0.001)
            drawPath(lightPrecipitationPath, precipitationColor)

        if (heavyPrecipitationWidth > 0.001)
            drawPath(heavyPrecipitationPath, heavyPrecipitationColor)
    }
}

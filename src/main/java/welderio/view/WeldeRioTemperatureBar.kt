/*
 * Draws a horizontal temperature bar as two rounded rectangles on a canvas. A muted gray one fills
 * the whole area, and a gradient segment sits on top of it. The segment's start and width come
 * from fractions on WeldeRioTemperature, and the gradient's colour stops come from
 * TemperatureBarFractions. temperatureBar builds the brush, and drawBars does all the geometry
 * from the canvas size.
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors as AppColors
import forecast.TemperatureBarFractions
import forecast.WeldeRioTemperature

@Composable
fun temperatureBar(
    temp: WeldeRioTemperature,
    temperatureBarFractions: TemperatureBarFractions,
    modifier: Modifier = Modifier
) {
    val mutedGray = AppColors.colorBackgroundMutedGray
    // The float-to-colour pairs are colour stops, ordered cold3 up to warm3. With the default
    // start and end, the gradient spans the full canvas width, so the segment shows only the slice
    // of colours under its position.
    val barGradient = Brush.horizontalGradient(
        *arrayOf(
            temperatureBarFractions.cold3 to AppColors.colorBackgroundGradientTempGraphTempGraph06,
            temperatureBarFractions.cold2 to AppColors.colorBackgroundGradientTempGraphTempGraph05,
            temperatureBarFractions.cold1 to AppColors.colorBackgroundGradientTempGraphTempGraph04,
            temperatureBarFractions.warm1 to AppColors.colorBackgroundGradientTempGraphTempGraph03,
            temperatureBarFractions.warm2 to AppColors.colorBackgroundGradientTempGraphTempGraph02,
            temperatureBarFractions.warm3 to AppColors.colorBackgroundGradientTempGraphTempGraph01,
        )
    )

    Canvas(modifier = modifier) {
        this.drawBars(temp, mutedGray, barGradient)
    }
}

private fun DrawScope.drawBars(
    temperature: WeldeRioTemperature,
    backgroundColor: Color,
    barBackgroundBrush: Brush
) {
    val width = size.width
    val height = size.height

    // Both fractions scale by the canvas width. For example, with a width of 200, 0.3 gives a
    // segment 60 px wide and 0.25 gives a start at x 50, so the bar covers x 50 to 110.
    val leftSpacing: Float = temperature.percentageWidthExpected.times(width)
    val rightSpacing: Float = temperature.xOffsetExpected.times(width)

    // The 4 dp radius is converted to pixels with the current density and shared by both shapes.
    val radius = 4.dp.toPx()
    val cornerRadius = CornerRadius(radius, radius)

    val outerPath = Path()
    outerPath.addRoundRect(
        RoundRect(rect = Rect(Offset.Zero, size), cornerRadius)
    )
    // The gradient bar starts at rightSpacing and is leftSpacing wide.
    val innerPath = Path()
    innerPath.addRoundRect(
        RoundRect(rect= Rect(Offset(x = rightSpacing, y = 0f), Size(width = leftSpacing, height = height)),
            cornerRadius)
    )

    // The background is drawn first so the gradient segment paints over it.
    drawPath(outerPath, backgroundColor)
    drawPath(innerPath, barBackgroundBrush)
}

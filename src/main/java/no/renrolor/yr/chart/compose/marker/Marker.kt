/*
 * Draws a pin-shaped marker: a filled rounded rectangle above a downward-pointing triangle whose
 * tip sits exactly on the target point. x is used directly as the horizontal position, while y is
 * a fraction of the canvas height measured upward from the bottom edge and raised by
 * bottomSpacing.
 */
package no.renrolor.yr.chart.compose.marker

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path

import no.renrolor.yr.chart.compose.model.ChartStyle

@Composable
fun Marker(
    x: Float,
    y: Float,
    style: ChartStyle.Marker = ChartStyle.Marker()
) = Canvas(
    Modifier
        .fillMaxSize()
) {
    val rectWidth = style.width.toPx()

    // A quarter of the marker height is used by the triangle below the rectangle
    val triangleHeight = style.height.toPx() / 4
    // Example: with a height of 40 px, the triangle is 10 px tall and the rectangle 30 px.
    val rectHeight = style.height.toPx() - triangleHeight

    // should this really be done here instead of through modifier?
    val yCoord = size.height - y * size.height - style.bottomSpacing.toPx()

    // With those numbers the rectangle's bottom edge lands 5 px above the tip, so it covers the
    // upper half of the triangle and hides the triangle's flat base.
    drawRoundRect(
        color = style.color,
        topLeft = Offset(
            x = x - (rectWidth / 2),
            y = yCoord - (triangleHeight / 2 + rectHeight)
        ),
        size = Size(rectWidth, rectHeight),
        cornerRadius = CornerRadius(
            style.cornerRadius.toPx(),
            style.cornerRadius.toPx()
        )
    )

    // The path starts at the tip, runs up to the right and left base corners, and is closed
    // implicitly when filled. The base is as wide as the rectangle.
    val triangle = Path()
    triangle.moveTo(x, yCoord)
    triangle.lineTo(x + (style.width.toPx()/2), yCoord - triangleHeight)
    triangle.lineTo(x - (style.width.toPx()/2), yCoord - triangleHeight)
    drawPath(triangle, style.color)
}

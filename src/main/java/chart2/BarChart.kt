/*
 * Draws a bar chart on a full-size transparent Canvas, one rounded rectangle per point with a
 * positive y value. Each bar is centred on the point's x fraction of the canvas width and rises
 * from the bottom edge by its y fraction of the canvas height, filled with either a brush or a
 * single colour.
 */
package chart2

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.chart.model.BarPoint
import app.chart.model.ColorStyle

@Composable
fun BarChart(
    points: List<BarPoint>,
    modifier: Modifier = Modifier,
) {
    // An empty list composes no Canvas at all, so nothing is laid out or drawn.
    if (points.isNotEmpty()) {
        Canvas(modifier = modifier
            .background(Color.Transparent)
            .fillMaxSize(),
            onDraw = {
                drawBars(points, this)
            })
    }
}

private fun drawBars(points: List<BarPoint>, drawScope: DrawScope) {
    val canvasWidth = drawScope.size.width
    val canvasHeight = drawScope.size.height

    for (point in points) {
        if (point.y <= 0) {
            // skip zero and negative values
            continue
        }

        // Fixed widths come from the style's dp value. Any other width option splits the canvas
        // evenly by the total point count, including skipped points. For example, a 400 px canvas
        // with 4 points gives 100 px per bar.
        val barWidth: Float = when (point.style.barWidth) {
            is BarPoint.Style.BarWidth.Fixed -> {
                with(drawScope) {
                    point.style.barWidth.width.toPx()
                }
            }

            else -> {
                canvasWidth / points.size
            }
        }

        // Padding is subtracted from the bar width and centred, so it narrows the bar equally on
        // both sides without moving its centre.
        val horizontalPadding: Float = when (point.style.barWidth) {
            is BarPoint.Style.BarWidth.WithPadding -> {
                with(drawScope) {
                    point.style.barWidth.horizontalPadding.toPx()
                }
            }

            else -> {
                0f
            }
        }

        val cornerRadius = with(drawScope) {
            point.style.cornerRadius.toPx()
        }.let {
            CornerRadius(it, it)
        }

        // For example, on a 400x200 canvas with 4 points, x=0.5, y=0.25 and 10 px padding, the bar
        // is 90 px wide and -50 px tall, with its top-left corner at (155, 200).
        val x = point.x * canvasWidth
        val y = -(point.y * canvasHeight)

        // Negative height: the bar grows upwards from the bottom edge
        val size = Size(
            width = barWidth - horizontalPadding,
            height = y,
        )

        val topLeft = Offset(
            x = x - (barWidth / 2) + (horizontalPadding / 2),
            y = canvasHeight,
        )

        when (val color = point.style.color) {
            is ColorStyle.BrushStyle -> {
                drawScope.drawRoundRect(
                    brush = color.brush,
                    topLeft = topLeft,
                    size = size,
                    cornerRadius = cornerRadius,
                )
            }

            is ColorStyle.SingleColorStyle -> {
                drawScope.drawRoundRect(
                    color = color.color,
                    topLeft = topLeft,
                    size = size,
                    cornerRadius = cornerRadius,
                )
            }
        }
    }
}

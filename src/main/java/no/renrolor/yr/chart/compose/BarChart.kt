/*
 * Draws a vertical bar chart on a Canvas that fills the given modifier's bounds, and draws nothing
 * at all when the list is empty. Each point's x is read as a fraction of the canvas width and its
 * y is scaled between minY and maxY to a bar height. Bars rise from the bottom edge, centred on x,
 * filled by the style's brush or solid color. A preview renders ten sample bars.
 */
package no.renrolor.yr.chart.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renrolor.yr.chart.compose.model.BarPoint
import no.renrolor.yr.chart.compose.model.BarStyle
import no.renrolor.yr.chart.compose.model.ColorStyle

@Composable
fun BarChart(
    points: List<BarPoint>,
    minY: Float,
    maxY: Float,
    modifier: Modifier = Modifier,
    style: BarStyle = BarStyle(),
) {
    if (points.isNotEmpty()) {
        Canvas(modifier = modifier.background(Color.Transparent).fillMaxSize(), onDraw = {
            val maxHeight = size.height
            val maxWidth = size.width

            points.forEach { point ->
                if (point.y > 0) {
                    // Linear scaling into pixels: with minY 0, maxY 5 and a 200px tall canvas, y =
                    // 3 gives (3 - 0) / 5 * 200 = 120px.
                    val height = ((point.y - minY) / (maxY - minY)) * maxHeight
                    // x is expected as a fraction of width, so 0.5 lands at the horizontal centre.
                    val x = point.x * maxWidth
                    val barWidth = style.barWidth.toPx()
                    // The negative height, paired with a top-left corner on the bottom edge, makes
                    // the rectangle extend upward from the baseline.
                    val barSize = Size(barWidth, -height)
                    val offset = Offset(x - (barWidth / 2), maxHeight)
                    val cornerRadius = CornerRadius(style.cornerRadius.toPx(), style.cornerRadius.toPx())

                    // The sealed color style picks which drawRoundRect overload is used.
                    when (val color = style.color) {
                        is ColorStyle.BrushStyle -> {
                            drawRoundRect(brush = color.brush, topLeft = offset, size = barSize, cornerRadius = cornerRadius)
                        }
                        is ColorStyle.SingleColorStyle -> {
                            drawRoundRect(color = color.color, topLeft = offset, size = barSize, cornerRadius = cornerRadius)
                        }
                    }
                }
            }
        })
    }
}

@Preview
@Composable
private fun BarPreview() {
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        val lines =
            listOf(
                BarPoint(0.05f, 2f),
                BarPoint(0.15f, 3f),
                BarPoint(0.25f, 3f),
                BarPoint(0.35f, 4f),
                BarPoint(0.45f, 2f),
                BarPoint(0.55f, 2f),
                BarPoint(0.65f, 0f),
                BarPoint(0.75f, 0f),
                BarPoint(0.85f, 1f),
                BarPoint(0.95f, 1f)
            )
        val style =
            BarStyle(
                color = ColorStyle.BrushStyle(),
                barWidth = 20.dp,
                cornerRadius = 4.dp
            )
        // With maxY 5, the tallest sample value 4 fills 80% of the 200dp height.
        BarChart(points = lines, minY = 0f, maxY = 5f, modifier = Modifier.height(200.dp).width(400.dp), style = style)
    }
}

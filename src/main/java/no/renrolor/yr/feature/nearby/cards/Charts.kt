/*
 * Draws a list of values as a smoothed, gradient-filled area chart on a Compose canvas, and
 * previews it with sample data. LineChart scales each value against the largest one to get a
 * canvas point. It joins the points with quadratic curves through segment midpoints, then closes
 * that curve into a shape painted with a vertical gradient.
 */
package no.renrolor.yr.feature.nearby.cards

import android.graphics.PointF
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun LineChart(list: List<Float>, modifier: Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Canvas(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
        ) {
            // Splits the width into size+1 equal steps, so seven values on a canvas 250 pixels
            // wide give a step of about 35.7 pixels.
            val space = size.width / (list.size + 1)
            // Empty input gives 0, and the y formula below then puts every point on the bottom
            // edge.
            val highestValue = list.maxOrNull() ?: 0f
            val pointList = mutableListOf<PointF>()
            var x = 0F
            // Only indices up to size-2 get a point, so the last value is not plotted, and fewer
            // than two values leave pointList empty with nothing visible drawn.
            list.forEachIndexed { index, point ->
                if (index + 1 <= list.size - 1) {
                    x += space
                    // Larger values sit higher because y is the distance below the maximum, scaled
                    // to the height. With maximum 1 and height 180, value 0.5 gives y 90 and value
                    // 1 gives y 0.
                    val y = if (highestValue == 0f) size.height else (highestValue - point) * (size.height / highestValue)
                    pointList.add(PointF(x, y))
                }
            }
            val path = Path().apply {
                pointList.forEachIndexed { index, point ->
                    val x1 = point.x
                    val y1 = point.y
                    // The last point has no successor, so it pairs with itself and its curve ends
                    // exactly on it.
                    val x2 = pointList.getOrNull(index + 1)?.x ?: pointList.last().x
                    val y2 = pointList.getOrNull(index + 1)?.y ?: pointList.last().y
                    if (index == 0) {
                        moveTo(x1, y1)
                    }
                    // Each point is the control and the midpoint to the next point is the end, so
                    // the curve passes near the inner points rather than through them.
                    quadraticBezierTo(x1, y1, ((x1 + x2) / 2f), ((y1 + y2) / 2f))
                }
            }
            // Close the curve along the bottom to get a fillable area
            val fillPath = android.graphics.Path(path.asAndroidPath())
                .asComposePath()
                .apply {
                    // x still holds the last point's x from the loop, and the bottom edge sits one
                    // step above the canvas bottom.
                    lineTo(x, size.height - space)
                    lineTo(space, size.height - space)
                    close()
                }
            val top = Color(android.graphics.Color.parseColor("#8325CD"))
            val bottom = Color(android.graphics.Color.parseColor("#00FFD1"))
            // The gradient spans the full canvas height starting at the top, wherever the curve
            // actually lies.
            drawPath(
                path = fillPath,
                brush = Brush.verticalGradient(
                    0F to top,
                    100F to bottom,
                    startY = 0f,
                    endY = size.height
                ),
            )
        }
    }
}

private fun auroraList(): List<Float> {
    return listOf(0.3F, 0.5F, 0.5F, 1F, 0.4F, 0.2F, 0.3F)
}

private fun lineChartData(): List<Float> {
    return listOf(
        5929F,
        6898F,
        8961F,
        5674F,
        7122F,
        2092F,
        3427F,
        5520F,
        4680F,
        7418F,
        4743F,
        4280F,
        12211F,
        7295F,
        9900F,
        12438F,
        11186F,
        5439F,
        4227F,
        5138F,
        11015F,
        8386F,
        12450F,
        10411F,
        10852F,
        7782F,
        7371F,
        4983F,
        9234F,
        6847F
    )
}

@Preview
@Composable
fun PreviewChart() {
    // Renders the seven-value sample at 250 by 180 dp.
    LineChart(
        auroraList(),
        modifier = Modifier
            .width(250.dp)
            .height(180.dp)
    )
}

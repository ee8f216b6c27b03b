/*
 * Draws one horizontal dashed line across a full-size canvas, at a height given as a fraction of
 * the canvas height; the preview shows it on a 100 by 20 dp area.
 */
package no.renrolor.yr.chart.compose.custom

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun FreezingPointDashedLine(
    yAxisFreezingPointFraction: Float,
    color: Color,
    modifier: Modifier = Modifier
) {
    Canvas(
        modifier = modifier
            .fillMaxSize()
    ) {
        // The fraction is measured down from the top, so 0.5 on the preview's 20 dp height lands
        // 10 dp down.
        val y = yAxisFreezingPointFraction * size.height
        // Dash lengths are raw pixels: 20 drawn, then 10 skipped. They do not scale with density,
        // while the 1 dp stroke does.
        drawLine(
            color = color,
            start = Offset(0f, y),
            end = Offset(size.width, y),
            strokeWidth = 1.dp.toPx(),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(20f, 10f), 0f)
        )
    }
}

@Preview
@Composable
private fun FreezingPointDashedLinePreview() {
    FreezingPointDashedLine(
        yAxisFreezingPointFraction = 0.5f,
        color = Color.White,
        modifier = Modifier.width(100.dp).height(20.dp)
    )
}

/*
 * Draws a thin dashed vertical marker across the full height of its parent, placed by a fraction
 * of the width; SelectedLine only wraps drawLineAt in a full-size Canvas.
 */
package app.chart.selected

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

@Composable
fun SelectedLine(
    fraction: Float,
    color: Color,
    modifier: Modifier = Modifier
) {
    Canvas(modifier.fillMaxSize()) {
        drawLineAt(color, fraction)
    }
}

// Dashed vertical line at the given fraction of the width.
private fun DrawScope.drawLineAt(
    color: Color,
    fraction: Float
) {
    // Fraction 0.25 on a 400px-wide canvas puts the line at x 100.
    val x = size.width * fraction
    // Dash intervals are 20 on and 20 off in raw pixels, while the stroke width is 1dp converted
    // to pixels.
    drawLine(color, Offset(x, 0f), Offset(x, size.height), 1.dp.toPx(), pathEffect = PathEffect.dashPathEffect(floatArrayOf(20f, 20f)))
}

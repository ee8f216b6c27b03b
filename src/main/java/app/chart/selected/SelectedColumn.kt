/*
 * Draws a highlight bar over one of several equal-width chart columns: SelectedColumn fills its
 * parent with a Canvas and passes count, index and colour to drawColumnBar, which sizes the bar
 * from the canvas pixels.
 */
package app.chart.selected

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

@Composable
fun SelectedColumn(
    index: Int,
    count: Int,
    color: Color,
    modifier: Modifier = Modifier
) {
    Canvas(modifier.fillMaxSize()) {
        drawColumnBar(count, index, color)
    }
}

// Full-height bar as wide as one of `count` equal columns, centred on column `index`.
private fun DrawScope.drawColumnBar(
    count: Int,
    index: Int,
    color: Color,
) {
    val columnWidth = size.width / count
    // Centre of the column: width 300 and count 3 give columnWidth 100, so index 1 puts x at 150;
    // the stroke width equal to columnWidth then covers 100 to 200.
    val barX = columnWidth * index + columnWidth / 2
    drawLine(color, Offset(barX, 0f), Offset(barX, size.height), columnWidth)
}

/*
 * Marks one selected data point with a filled dot. SelectedDot fills its parent with a Canvas
 * raised by zIndex and passes to drawDotAt, which turns the point's x and y into canvas
 * coordinates with widthFraction and heightComplement.
 */
package app.chart.selected

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.chart.axis2.heightComplement
import app.chart.axis2.widthFraction
import app.chart.model.LinePoint
import androidx.compose.ui.zIndex

@Composable
fun SelectedDot(
    point: LinePoint,
    color: Color,
    modifier: Modifier = Modifier
) {
    Canvas(modifier.fillMaxSize().zIndex(2f)) {
        drawDotAt(point, color)
    }
}

private fun DrawScope.drawDotAt(point: LinePoint, color: Color) {
    val x = widthFraction(point.x)
    val y = heightComplement(point.y)
    // Radius is 4dp converted to pixels for the current screen density.
    drawCircle(color, 4.dp.toPx(), Offset(x, y))
}

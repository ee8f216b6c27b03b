/*
 * Draws vertical and horizontal chart grid lines on a Compose canvas that fills its space. Each
 * axis has two entry points. One takes ready-made fractional positions and draws them. The other
 * derives positions from an axis model's value steps, drops any step within 0.001 of an excluded
 * value, caches the filtered list with remember, and delegates to the first. The private drawing
 * helpers scale each fraction to the canvas size, with y measured up from the bottom edge.
 */
package app.chart.grid

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.chart.axis2.valueSteps
import app.chart.model.AxisPair
import app.chart.model.GridLines
import kotlin.math.abs

@Composable
fun GridLinesXAxis(
    xValues: List<Float>,
    modifier: Modifier = Modifier,
    gridLines: GridLines = GridLines(),
) {
    // The canvas fills all the space its constraints allow, so each line position scales with the
    // final drawn size.
    Canvas(modifier = modifier.fillMaxSize()) {
        drawXGridLines(xValues, gridLines)
    }
}

@Composable
fun GridLinesXAxis(
    xAxis: AxisPair.XAxis,
    modifier: Modifier = Modifier,
    gridLines: GridLines = GridLines(),
    excludedValues: List<Float> = emptyList(),
) {
    // Keyed on xAxis and excludedValues, so a change to either recomputes the filtered list.
    val xValues = remember(xAxis, excludedValues) {
        xAxis.valueSteps().filter { xValue ->
            excludedValues.none { excludedValue -> excludedValue.isApproximatelyEqualTo(xValue) }
        }
    }
    
    // Only the filtered list is passed on, and recomposing with the same axis and exclusions
    // reuses the remembered list.
    GridLinesXAxis(
        modifier = modifier,
        gridLines = gridLines,
        xValues = xValues,
    )
}

/**
 * Each value is a fraction of the canvas width. For example, 0.25 on a 400px-wide canvas draws a
 * line at x = 100 that spans the full height.
 */
private fun DrawScope.drawXGridLines(xValues: List<Float>, gridLines: GridLines) {
    xValues.forEach { x ->
        val xPos = x * size.width
        drawLine(
            color = gridLines.color,
            strokeWidth = gridLines.lineWidth.toPx(),
            start = Offset(xPos, 0f),
            end = Offset(xPos, size.height),
        )
    }
}

@Composable
fun GridLinesYAxis(
    yValues: List<Float>,
    modifier: Modifier = Modifier,
    gridLines: GridLines = GridLines(),
) {
    Canvas(modifier = modifier.fillMaxSize()) {
        drawYGridLines(yValues, gridLines)
    }
}

@Composable
fun GridLinesYAxis(
    yAxis: AxisPair.YAxis,
    modifier: Modifier = Modifier,
    gridLines: GridLines = GridLines(),
    excludedValues: List<Float> = emptyList(),
) {
    // Y values run bottom-up, so excluded values are compared against the inverted value
    val yValues = remember(yAxis, excludedValues) {
        // Keyed on yAxis and excludedValues, so a change to either recomputes the filtered list.
        yAxis.valueSteps().filter { value ->
            excludedValues.none { excludedValue -> excludedValue.isApproximatelyEqualTo(1 - value) }
        }
    }
    
    GridLinesYAxis(
        modifier = modifier,
        gridLines = gridLines,
        yValues = yValues,
    )
}

private fun DrawScope.drawYGridLines(yValues: List<Float>, gridLines: GridLines) {
    yValues.forEach { y ->
        val yPos = (1 - y) * size.height
        drawLine(
            color = gridLines.color,
            strokeWidth = gridLines.lineWidth.toPx(),
            start = Offset(0f, yPos),
            end = Offset(size.width, yPos),
        )
    }
}

/**
 * Both exclusion filters use this test. For example, 0.3334 and 0.3330 differ by 0.0004 and count
 * as equal, while 0.3 and 0.302 do not.
 */
private fun Float.isApproximatelyEqualTo(value: Float): Boolean {
    return abs(this - value) < 0.001f
}

/*
 * Draws vertical grid separator lines across a canvas, one at each given x position, using the
 * colour and width from a style object. The composable only sizes the canvas and passes the
 * positions and style to a private draw step.
 */
package app.chart.grid

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.chart.model.GridSeparators as GridSeparatorStyle

@Composable
fun GridSeparators(
    intervalXValues: List<Float>,
    modifier: Modifier = Modifier,
    separators: GridSeparatorStyle = GridSeparatorStyle()
) {
    // The canvas fills its parent, so size.height in the draw step is the parent's height and each
    // line runs top to bottom.
    Canvas(modifier = modifier.fillMaxSize()) {
        drawSeparators(intervalXValues, separators)
    }
}

// Draws one vertical line per x value, spanning the full height of the canvas.
private fun DrawScope.drawSeparators(
    intervalXValues: List<Float>,
    separators: GridSeparatorStyle,
) {
    // The x values are used as raw pixel offsets with no scaling, and an empty list draws nothing.
    // The Dp line width is converted to pixels with the current density.
    intervalXValues.forEach { x ->
        drawLine(
            color = separators.color,
            start = Offset(x, 0f),
            end = Offset(x, size.height),
            strokeWidth = separators.lineWidth.toPx()
        )
    }
}

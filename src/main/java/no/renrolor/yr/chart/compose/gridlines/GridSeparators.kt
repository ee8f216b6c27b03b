/*
 * Draws vertical separator lines across the chart area: one line per entry in intervalXValues,
 * each running the full height of the canvas, with colour and stroke width taken from the style
 * object. The preview places three such lines in a fixed-size box.
 */
package no.renrolor.yr.chart.compose.gridlines

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import no.renrolor.yr.chart.compose.extentions.toPx
import no.renrolor.yr.chart.compose.model.ChartStyle

/**
 * Each value is an x offset from the canvas's left edge. An empty list draws nothing. Because the
 * canvas fills the available size, the line length follows the parent's height.
 */
@Composable
fun GridSeparators(
    intervalXValues: List<Float>,
    modifier: Modifier = Modifier,
    separators: ChartStyle.GridSeparators = ChartStyle.GridSeparators()
) = Canvas(modifier.fillMaxSize()) {
    intervalXValues.forEach { x ->
        drawLine(
            color = separators.color,
            start = Offset(x, 0f),
            end = Offset(x, size.height),
            strokeWidth = separators.lineWidth.toPx()
        )
    }
}

@Preview
@Composable
private fun GridSeparatorsPreview() {
    // A fixed-size box bounds the canvas, which otherwise fills whatever space it is given.
    Box(modifier = Modifier.width(400.dp).height(200.dp)) {
        GridSeparators(
            intervalXValues = listOf(
                100.dp.toPx(),
                200.dp.toPx(),
                300.dp.toPx(),
            ),
            separators = ChartStyle.GridSeparators(
                color = Color.DarkGray,
                lineWidth = 2.dp
            )
        )
    }
}

/*
 * Draws chart grid lines on a Canvas. GridLines stacks a horizontal and a vertical layer in a
 * top-start Box, and each layer is switched on by its own style flag. Each layer gets the axis
 * stops from getSequenceFactorsWithValue and uses the first value of each stop as a fraction of
 * the canvas size. It skips any stop that matches its hide list within a small tolerance.
 */
package no.renrolor.yr.chart.compose.gridlines

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import no.renrolor.yr.chart.compose.extentions.getSequenceFactorsWithValue
import no.renrolor.yr.chart.compose.model.Axis
import no.renrolor.yr.chart.compose.model.ChartData
import no.renrolor.yr.chart.compose.model.ChartStyle

@Composable
fun GridLines(
    axis: Axis,
    modifier: Modifier = Modifier,
    style: ChartStyle.GridLines = ChartStyle.GridLines(),
    xValuesToHide: List<Float> = emptyList(),
    yValuesToHide: List<Float> = emptyList()
) {
    // Both layers fill the Box, so the horizontal lines are drawn first and the vertical lines on
    // top of them.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        if (style.showHorizontal) {
            GridLinesYAxis(
                axis.yAxis, modifier,
                style = style, yValuesToHide = yValuesToHide
            )
        }
        if (style.showVertical) {
            GridLinesXAxis(
                axis.xAxis, modifier,
                style = style, xValuesToHide = xValuesToHide
            )
        }
    }
}

@Composable
fun GridLinesXAxis(
    xAxis: Axis.XAxis,
    modifier: Modifier = Modifier,
    style: ChartStyle.GridLines = ChartStyle.GridLines(),
    xValuesToHide: List<Float> = emptyList()
) {
    val sequenceStops = getSequenceFactorsWithValue(xAxis.min, xAxis.max, xAxis.step)
    // The stops are computed in the composable body, while pixel positions are recomputed at draw
    // time from the current canvas size.
    Canvas(modifier = modifier.fillMaxSize()) {
        sequenceStops.forEach { stop ->
            val sequenceStop = stop.first
            val parentWidth = size.width
            // The fraction scales the width: a fraction of 0.25 on a 400 px canvas puts the line
            // at x = 100.
            val sequenceX = parentWidth * sequenceStop
            // Hide values are compared with the stop fraction, not with the axis value.
            if (xValuesToHide.none { it epsilonEquals sequenceStop }) {
                drawLine(
                    color = style.color,
                    start = Offset(sequenceX, 0f),
                    end = Offset(sequenceX, size.height),
                    strokeWidth = style.lineWidth.toPx()
                )
            }
        }
    }
}

@Composable
fun GridLinesYAxis(
    yAxis: Axis.YAxis,
    modifier: Modifier = Modifier,
    style: ChartStyle.GridLines = ChartStyle.GridLines(),
    yValuesToHide: List<Float> = emptyList()
) {
    val sequenceStops = getSequenceFactorsWithValue(yAxis.min, yAxis.max, yAxis.step)
    Canvas(modifier = modifier.fillMaxSize()) {
        sequenceStops.forEach { stop ->
            val sequenceStop = stop.first
            // The y axis is drawn from the bottom up
            val invertedStop = 1 - sequenceStop
            // Canvas y grows downward, so a fraction of 0.2 on a 200 px canvas becomes 0.8 and the
            // line sits at y = 160, near the bottom.
            val parentHeight = size.height
            val sequenceY = parentHeight * invertedStop
            // Here hide values are matched against the inverted fraction, which is measured from
            // the top.
            if (yValuesToHide.none { invertedStop epsilonEquals it }) {
                drawLine(
                    color = style.color,
                    start = Offset(x = 0f, y = sequenceY),
                    end = Offset(x = size.width, y = sequenceY),
                    strokeWidth = style.lineWidth.toPx()
                )
            }
        }
    }
}

/**
 * Fractions come from float arithmetic and can carry rounding error, so two values count as equal
 * only when they differ by less than 0.001. A gap of exactly 0.001 counts as unequal.
 */
private infix fun Float.epsilonEquals(other: Float): Boolean {
    val epsilon = 0.001f
    return abs(this - other) < epsilon
}

@Preview
@Composable
private fun GridLinesPreview() {
    Box(
        modifier = Modifier
            .width(400.dp)
            .height(200.dp)
            .background(Color.DarkGray)
    ) {
        // The preview axis spans 0 to 10 across and 0 to 5 up with unit steps, drawn in green on a
        // dark 400 by 200 dp box.
        val axis = ChartData(
            axis = Axis(
                yAxis = Axis.YAxis(min = 0f, max = 5f, step = 1f),
                xAxis = Axis.XAxis(min = 0f, max = 10f, step = 1f)
            )
        ).axis
        GridLines(
            axis = axis,
            style = ChartStyle.GridLines(
                color = Color.Green,
                lineWidth = 2.dp,
                showHorizontal = true,
                showVertical = true
            )
        )
    }
}

/*
 * Draws numeric axis labels onto an Android native canvas inside Compose. Each axis builds a text
 * Paint from its style and gets (factor, value) pairs from the axis min, max and step. It then
 * draws each formatted value at that factor's fraction of the canvas: up from the bottom for the y
 * axis, and right from the left edge for the x axis.
 */
package no.renrolor.yr.chart.compose.axis

import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.nativeCanvas
import no.renrolor.yr.chart.compose.extentions.getSequenceFactorsWithValue
import no.renrolor.yr.chart.compose.extentions.toPx
import no.renrolor.yr.chart.compose.model.Axis
import no.renrolor.yr.chart.compose.model.ChartStyle

@Composable
fun YAxis(
    yAxis: Axis.YAxis,
    modifier: Modifier = Modifier,
    axis: ChartStyle.YAxis = ChartStyle.YAxis()
) {
    val paint = Paint().apply {
        textSize = axis.textSize.toPx()
        color = axis.color.hashCode()
        textAlign = axis.align
    }
    // Shifts the baseline so the label sits roughly centred on its tick
    val verticalOffset = paint.textSize * 0.35f
    val factors = getSequenceFactorsWithValue(yAxis.min, yAxis.max, yAxis.step)

    Canvas(
        modifier = modifier.fillMaxHeight()
    ) {
        for ((factor, value) in factors) {
            // On a 200 px tall canvas, a factor of 0.25 puts the baseline at 150 px plus the
            // offset. With right alignment, x is the right edge, so the labels end flush against
            // the chart.
            drawContext.canvas.nativeCanvas.drawText(
                yAxis.valueFormatter(value),
                if (paint.textAlign == Paint.Align.RIGHT) size.width else 0f,
                size.height * (1 - factor) + verticalOffset,
                paint
            )
        }
    }
}


@Composable
fun XAxis(
    xAxis: Axis.XAxis,
    modifier: Modifier = Modifier,
    axis: ChartStyle.XAxis = ChartStyle.XAxis(),
) {
    val paint = Paint().apply {
        textSize = axis.textSize.toPx()
        color = axis.color.hashCode()
        textAlign = axis.align
    }
    val factors = getSequenceFactorsWithValue(xAxis.min, xAxis.max, xAxis.step)

    Canvas(modifier = modifier.fillMaxWidth()) {
        val canvas = drawContext.canvas
        for ((factor, value) in factors) {
            val text = xAxis.valueFormatter(value)
            val textWidth = paint.measureText(text)
            // With left alignment, subtracting half the measured width centres a label on its
            // tick: a 40 px label at factor 0.5 on a 300 px canvas starts at 130 px.
            canvas.nativeCanvas.drawText(
                text,
                size.width * factor - textWidth * 0.5f,
                size.height * .5f + paint.textSize * 0.5f,
                paint
            )
        }
    }
}

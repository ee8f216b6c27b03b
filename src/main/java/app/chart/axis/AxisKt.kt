/*
 * Draws chart axis labels on Compose canvases with Android Paint text drawing. Each public
 * composable builds a Paint from its style, then opens a Canvas whose draw lambda hands the
 * DrawScope to a private helper that places every label. X-axis labels sit on a baseline near the
 * vertical middle of the canvas, and drawLabel can rotate them. Y-axis labels are placed by a
 * fraction from 0 at the bottom to 1 at the top. They are anchored to the right edge when the
 * paint aligns RIGHT, otherwise to the left edge.
 */
package app.chart.axis

import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import app.chart.axis2.normalizedSteps
import app.chart.axis2.toPx
import app.chart.axis2.valueSteps
import app.chart.model.AxisLabelStyle
import app.chart.model.AxisPair
import app.chart.model.YAxisStyle

@Composable
public fun BarChartXAxis(
    labels: List<String>,
    style: AxisLabelStyle,
    modifier: Modifier = Modifier
) {
    val textPaint = Paint().apply {
        textSize = style.textSize.toPx()
        color = style.textColor.toArgb()
        textAlign = style.textAlign
        typeface = style.font
    }

    Canvas(modifier = modifier.fillMaxWidth()) {
        // Each label gets an equal horizontal slot, for example 300px wide with 6 labels gives
        // 50px per slot.
        val barWidth = size.width / labels.size.toFloat()

        drawBarLabels(labels, barWidth, textPaint, style, this)
    }
}

private fun drawBarLabels(labels: List<String>, barWidth: Float, textPaint: Paint, style: AxisLabelStyle, drawScope: DrawScope) {
    // Half a slot centres each label in its slot, so index 2 with 50px slots draws at x = 25 + 100
    // = 125.
    val offset = barWidth / 2.0f
    var previousLabel = ""

    labels.forEachIndexed { index, label ->
        // Only every second label is drawn, and a label equal to the last drawn one is skipped
        if (index % 2 == 0 && label != previousLabel) {
            val x = offset + index * barWidth
            // drawText takes a baseline, so adding half the text size moves the text down to sit
            // around the vertical centre.
            val y = drawScope.size.height / 2.0f + textPaint.textSize / 2.0f

            drawLabel(x, y, label, style, textPaint, drawScope)
            previousLabel = label
        }
    }
}

private fun drawLabel(
    x: Float, y: Float, label: String, style: AxisLabelStyle, textPaint: Paint, drawScope: DrawScope
) {
    drawScope.drawContext.canvas.run {
        // The pivot is the label's own anchor, so with rotate set the text turns 30 degrees
        // clockwise in place instead of swinging around the canvas origin.
        drawScope.rotate(
            degrees = if (style.rotate) 30.0f else 0.0f,
            pivot = Offset(x, y)
        ) {
            nativeCanvas.drawText(
                label, x, y, textPaint
            )
        }
    }
}

@Composable
fun LineChartXAxis(
    xAxis: AxisPair.XAxis,
    style: AxisLabelStyle,
    modifier: Modifier = Modifier
) {
    val textPaint = Paint().apply {
        textSize = style.textSize.toPx()
        color = style.textColor.toArgb()
        textAlign = style.textAlign
        typeface = style.font
    }
    // Keyed on xAxis, so the steps are recomputed only when a different axis is passed.
    val values = remember(xAxis) { xAxis.valueSteps() }


    Canvas(modifier = modifier.fillMaxWidth()) {
        drawLineLabels(values, xAxis, textPaint, style, this)
    }
}

private fun drawLineLabels(
    values: List<Number>,
    xAxis: AxisPair.XAxis,
    textPaint: Paint,
    style: AxisLabelStyle,
    drawScope: DrawScope
) {
    values.forEachIndexed { index, value ->
        val floatValue = value.toFloat()
        // The formatter gets the step index, not the step value, so labels follow position order.
        val label = xAxis.valueFormatter(index)

        // Each step value is read as a fraction of the width, for example 0.25 on a 400px canvas
        // gives x = 100.
        val x = floatValue * drawScope.size.width
        val y = drawScope.size.height / 2.0f + textPaint.textSize / 2.0f

        drawLabel(x, y, label, style, textPaint, drawScope)
    }
}

@Composable
public fun YAxis(
    labels: List<AxisPair.YAxisLabel>,
    modifier: Modifier = Modifier,
    style: YAxisStyle = YAxisStyle()
) {
    val textPaint = Paint().apply {
        textSize = style.textSize.toPx()
        color = style.color.toArgb()
        textAlign = style.align
        typeface = style.font
    }

    // A baseline offset of 35% of the text size, for example 7px at 20px text, puts the glyphs
    // near the step line rather than entirely above it.
    val textOffset = textPaint.textSize * .35f

    Canvas(
        modifier = modifier
            .fillMaxHeight()
    ) {
        drawYAxisLabels(labels, textPaint, textOffset, this)
    }
}

@Composable
public fun YAxis(
    yAxis: AxisPair.YAxis,
    modifier: Modifier = Modifier,
    style: YAxisStyle = YAxisStyle()
) {
    val textPaint = Paint().apply {
        textSize = style.textSize.toPx()
        color = style.color.toArgb()
        textAlign = style.align
        typeface = style.font
    }

    val textOffset = textPaint.textSize * .35f

    // Each pair holds a normalized step position and the value that is formatted at that position.
    val values = remember(yAxis) { yAxis.normalizedSteps() }

    Canvas(
        modifier = modifier
            .fillMaxHeight()
    ) {
        drawYAxisValues(values, yAxis, textPaint, textOffset, this)
    }
}

private fun drawYAxisValues(
    values: List<Pair<Number,Number>>,
    yAxis: AxisPair.YAxis,
    textPaint: Paint,
    textOffset: Float,
    drawScope: DrawScope
) {
    values.forEach { (step, value) ->
        val floatStep = step.toFloat()
        val floatValue = value.toFloat()
        drawScope.drawContext.canvas.nativeCanvas.drawText(
            yAxis.valueFormatter(floatValue),
            if (textPaint.textAlign == Paint.Align.RIGHT) {
                drawScope.size.width
            } else {
                0.0f
            },
            textOffset + ((1f - floatStep) * drawScope.size.height),
            textPaint
        )
    }
}


private fun drawYAxisLabels(
    yAxisLabels: List<AxisPair.YAxisLabel>,
    textPaint: Paint,
    textOffset: Float,
    drawScope: DrawScope
) {
    yAxisLabels.forEach { yAxisLabel ->
        val step = yAxisLabel.y
        val label = yAxisLabel.label
        drawScope.drawContext.canvas.nativeCanvas.drawText(
            label,
            if (textPaint.textAlign == Paint.Align.RIGHT) {
                drawScope.size.width
            } else {
                0.0f
            },
            textOffset + ((1f - step) * drawScope.size.height),
            textPaint
        )
    }
}

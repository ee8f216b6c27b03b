/*
 * Draws a small precipitation chart where each input value becomes one point, capped at 9 and
 * square-rooted onto a 0..3 scale. Inside a Box, grid lines, a y axis of drop icons, an x axis
 * with ticks and labels, and a filled line chart are drawn over one another, and all of them share
 * one Axis value. The x axis runs from 0 to the last index and is labelled every 6 steps. The line
 * chart is added only when some scaled value is above zero.
 */
package no.renrolor.yr.library.commonui.compose.charts

import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asComposePaint
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlin.math.sqrt
import no.renrolor.yr.chart.compose.LineChart
import no.renrolor.yr.chart.compose.extentions.getSequenceFactors
import no.renrolor.yr.chart.compose.extentions.getSequenceFactorsWithValue
import no.renrolor.yr.chart.compose.extentions.toPx
import no.renrolor.yr.chart.compose.gridlines.GridLines
import no.renrolor.yr.chart.compose.model.Axis
import no.renrolor.yr.chart.compose.model.ChartStyle
import no.renrolor.yr.chart.compose.model.ColorStyle
import no.renrolor.yr.chart.compose.model.LinePoint
import no.renrolor.yr.chart.compose.model.LineStyle
import no.renrolor.yr.library.commonui.R

@Composable
fun NowCastGraph(precipitationValues: List<Float>) {
    val min = 0f
    // sqrt(9) is 3, so the chart's top matches both the cap of 9 and the y axis max of 3.
    val max = sqrt(9f)
    // Each point's x comes from this sequence by index, from 0 up to size - 1. With 19 values the
    // indices run from 0 to 18.
    val xValues = getSequenceFactors(0f, precipitationValues.size - 1f, 1f)
    // Values are capped at 9 and square-rooted so the y range is 0..3
    val data = precipitationValues.mapIndexed { index, f -> LinePoint(x = xValues[index], y = sqrt(f.coerceAtMost(9f))) }

    val now = stringResource(id = R.string.now)
    // With step 6, the labelled indices are 0, 6, 12 and 18, which show "now", "30", "60" and
    // "90". Every other value gets an empty string. Rounding first means a value such as 5.9999
    // still matches 6.
    val axis = Axis(
        yAxis = Axis.YAxis(min = 0f, max = 3f, step = 1f),
        xAxis = Axis.XAxis(
            min = 0f,
            max = precipitationValues.size - 1f,
            step = 6f,
            valueFormatter = { value ->
                when (value.roundToInt()) {
                    0 -> now
                    6 -> "30"
                    12 -> "60"
                    18 -> "90"
                    else -> ""
                }
            }
        )
    )

    // The grid, x axis and chart each have a 20dp start padding. This leaves a strip on the left
    // where the y axis icons sit, because Box layers its children on top of one another.
    Box(
        modifier = Modifier.padding(top = 10.dp, end = 10.dp, bottom = 20.dp)
    ) {
        GridLines(
            axis = axis,
            modifier = Modifier.padding(start = 20.dp),
            style = ChartStyle.GridLines(color = colorResource(id = R.color.border_grey))
        )

        NowCastYAxis(axis.yAxis)
        NowCastXAxis(axis.xAxis, Modifier.padding(start = 20.dp).align(Alignment.BottomCenter))

        // An empty list, or a list where every value is zero, gives false here, so only the grid
        // and axes are drawn.
        if (data.any { it.y > 0 }) {
            LineChart(
                points = data,
                minY = min,
                maxY = max,
                style = LineStyle(
                    color = ColorStyle.SingleColorStyle(color = Color.White),
                    fill = Brush.verticalGradient(
                        0f to colorResource(R.color.theme_blue).copy(alpha = 0.4f),
                        1f to Color.Transparent
                    )
                ),
                modifier = Modifier.padding(start = 20.dp)
            )
        }
    }
}

@Composable
private fun NowCastYAxis(yAxis: Axis.YAxis, modifier: Modifier = Modifier) {
    // Only y values 1, 2 and 3 get a drop icon. The 0 line has none.
    val iconLight = rememberVectorPainter(image = ImageVector.vectorResource(id = R.drawable.icon_drop_light))
    val iconMedium = rememberVectorPainter(image = ImageVector.vectorResource(id = R.drawable.icon_drop_medium))
    val iconFull = rememberVectorPainter(image = ImageVector.vectorResource(id = R.drawable.icon_drop_full))
    val allYValues = getSequenceFactorsWithValue(yAxis.min, yAxis.max, yAxis.step)

    Canvas(
        modifier = modifier.fillMaxHeight()
    ) {
        allYValues.forEach { (yFactor, yValue) ->
            val y = (1 - yFactor) * size.height
            val icon = when (yValue.roundToInt()) {
                1 -> iconLight
                2 -> iconMedium
                3 -> iconFull
                else -> null
            }
            icon?.run {
                // The icon is drawn at half its intrinsic size and moved up by a quarter of its
                // full height. This puts its centre on the grid line.
                translate(top = y - intrinsicSize.height / 4) {
                    draw(size = intrinsicSize / 2f, colorFilter = ColorFilter.tint(Color.White))
                }
            }
        }
    }
}

@Composable
private fun NowCastXAxis(xAxis: Axis.XAxis, modifier: Modifier = Modifier) {
    val fontSize = 12.dp
    val lineColor = colorResource(id = R.color.border_grey)
    val thickness = 1.dp
    val width = 2.dp
    val height = 3.dp
    // A native Paint is used because the labels are drawn on the native canvas. Centre alignment
    // places each label under its tick.
    val textPaint = Paint().apply {
        textSize = fontSize.toPx()
        color = Color.White.toArgb()
        textAlign = Paint.Align.CENTER
    }
    val linePaint = Paint().apply {
        color = lineColor.toArgb()
    }
    val allXValues = getSequenceFactorsWithValue(xAxis.min, xAxis.max, xAxis.step)

    Canvas(
        modifier = modifier.fillMaxSize()

    ) {
        // Draws the axis baseline along the bottom edge of this canvas.
        drawLine(
            color = lineColor,
            start = Offset(x = 0f, y = size.height),
            end = Offset(x = size.width, y = size.height),
            strokeWidth = thickness.toPx()
        )

        allXValues.forEach { (xFactor, xValue) ->
            val formattedText = xAxis.valueFormatter(xValue)
            val x = xFactor * size.width
            // Draws a tick 2dp wide, from half the baseline thickness above the bottom edge down
            // to 3dp below it.
            drawContext.canvas.drawRect(
                rect = Rect(
                    topLeft = Offset(x = x - (width / 2).toPx(), y = size.height - (thickness / 2).toPx()),
                    bottomRight = Offset(x = x + (width / 2).toPx(), y = size.height + height.toPx())
                ),
                paint = linePaint.asComposePaint()
            )

            // The text baseline sits 1.2 times the text size below the edge, so 12dp text gives
            // 14.4dp. This keeps the label below the 3dp tick.
            drawContext.canvas.nativeCanvas.drawText(
                formattedText,
                x,
                size.height + (textPaint.textSize * 1.2f),
                textPaint
            )
        }
    }
}

@Composable
private fun PreviewNowCastGraph() {
    // These 19 values fill indices 0 to 18, so all four labels appear. The value 12 is capped to
    // 9, which gives a y of 3.
    NowCastGraph(listOf(3f, 4f, 4f, 3f, 2f, 2f, 5f, 5f, 6f, 8f, 8f, 12f, 8f, 8f, 9f, 9f, 5f, 4f, 4f))
}

package app.chart.line

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.chart.model.ColorStyle
import app.chart.model.LinePoint
import app.chart.model.LineStyle
import chart2.LineChart

/** A straight line between two chart points (fractions of the chart), drawn as a two-point line chart. */
@Composable
fun drawLine(start: LinePoint, end: LinePoint, color: Color) {
    LineChart(listOf(start, end), LineStyle(ColorStyle.SingleColorStyle(color)))
}

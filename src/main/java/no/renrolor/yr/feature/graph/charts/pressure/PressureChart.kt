/*
 * Draws a pressure forecast as a filled green line chart on top of background content that the
 * caller supplies. Pressure values become points by index, with x positions taken from the axis
 * range in steps of one and y scaled to the axis limits. A preview builds a sample axis that
 * matches the data length and uses grid lines as the background.
 */
package no.renrolor.yr.feature.graph.charts.pressure

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renrolor.yr.chart.compose.LineChart
import no.renrolor.yr.chart.compose.extentions.getSequenceFactors
import no.renrolor.yr.chart.compose.gridlines.GridLines
import no.renrolor.yr.chart.compose.model.Axis
import no.renrolor.yr.chart.compose.model.ChartStyle
import no.renrolor.yr.chart.compose.model.ColorStyle
import no.renrolor.yr.chart.compose.model.LinePoint
import no.renrolor.yr.chart.compose.model.LineStyle
import no.renrolor.yr.domain.bo.chart.YAxisBO
import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphBO
import no.renrolor.yr.feature.graph.R
import no.renrolor.yr.feature.graph.previewPressureChartData

@Composable
fun PressureChart(
    modifier: Modifier,
    pressureChartData: ForecastGraphBO.PressureChartData,
    axis: Axis,
    backgroundContent: @Composable () -> Unit,
) {
    // Keyed on axis.xAxis, so the x positions are rebuilt only when the x axis changes, not on
    // every recomposition.
    val xValues = remember(axis.xAxis) {
        getSequenceFactors(
            min = axis.xAxis.min,
            max = axis.xAxis.max - 1,
            step = 1f,
        )
    }
    // Each pressure value takes the x at the same index, so xValues needs at least as many entries
    // as pressureValues, or the lookup throws. A missing pressure gives no point, so the line runs
    // from the value before it to the one after.
    val linePoints = pressureChartData.pressureValues.mapIndexedNotNull { index, y ->
        if (y == null) return@mapIndexedNotNull null
        LinePoint(
            x = xValues[index],
            y = y,
        )
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Box stacks its children in order, so the background is drawn first and the line is
        // painted over it.
        backgroundContent()
        // minY and maxY come from the same axis that is passed to the background, so the line and
        // any grid drawn from that axis share one vertical scale.
        LineChart(
            points = linePoints,
            minY = axis.yAxis.min,
            maxY = axis.yAxis.max,
            style = LineStyle(
                color = ColorStyle.SingleColorStyle(color = colorResource(R.color.theme_graph_green)),
                strokeWidth = 4.dp,
                fill = Brush.verticalGradient(
                    colorStops = *arrayOf(
                        0.5f to colorResource(R.color.theme_graph_green).copy(alpha = 0.3f),
                        1f to colorResource(R.color.theme_graph_green).copy(alpha = 0.1f),
                    ),
                ),
            ),
        )
    }
}

@Composable
@Preview
private fun PressureChartPreview() {
    val yAxis = YAxisBO(
        min = 980f,
        max = 1080f,
        step = 15f,
    )
    val pressureChartData = previewPressureChartData(yAxis, 10)
    // The x max equals the number of pressure values. With 10 values, max is 10, which
    // PressureChart lowers to 9 before building the x positions.
    val xAxis = Axis.XAxis(min = 0f, max = pressureChartData.pressureValues.size.toFloat(), step = 1f)
    // Copies the business y axis into the chart's axis type unchanged: 980 to 1080, step 15.
    val yAxis2 = Axis.YAxis(min = yAxis.min, max = yAxis.max, step = yAxis.step)
    val axis = Axis(yAxis = yAxis2, xAxis = xAxis)

    PressureChart(
        modifier = Modifier
            .width(400.dp)
            .height(200.dp)
            .padding(20.dp),
        pressureChartData = pressureChartData,
        axis = axis,
        backgroundContent = {
            GridLines(axis = axis, style = ChartStyle.GridLines())
        },
    )
}

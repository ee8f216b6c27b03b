/*
 * Draws a wind forecast as two purple line charts stacked over caller-supplied background content:
 * a filled line for wind speed and a dashed line for gusts. Each wind interval becomes a LinePoint
 * whose x comes from a sequence built from the axis x range and whose y is the interval's speed or
 * gust. Both charts use the same y bounds from the axis, so the two lines share one vertical
 * scale. A preview feeds sample data and grid lines through the same path.
 */
package no.renrolor.yr.feature.graph.charts.wind

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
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
import no.renrolor.yr.feature.graph.previewWindChartData
import no.renrolor.yr.feature.graph.R

@Composable
fun WindChart(
    modifier: Modifier,
    windChartData: ForecastGraphBO.WindChartData,
    axis: Axis,
    backgroundContent: @Composable () -> Unit
) {
    // remember keyed on axis.xAxis rebuilds this sequence only when the x axis changes. Its upper
    // bound is one less than the axis max, unlike the gust sequence.
    val xValues = remember(axis.xAxis) {
        getSequenceFactors(axis.xAxis.min, (axis.xAxis.max) - 1f, 1f)
    }
    // Gust points are placed on the full x range, including the max
    val gustxValues = remember(axis.xAxis) {
        getSequenceFactors(axis.xAxis.min, (axis.xAxis.max), 1f)
    }

    // Each interval takes the x value at its own index, so windIntervals must not have more
    // entries than xValues.
    val speedData = windChartData.windIntervals.mapIndexed { index, wind ->
        LinePoint(
            x = xValues[index],
            y = wind.speed,
        )
    }

    // Intervals with a null gust are dropped, but the surviving points keep their original index,
    // so each gust stays at its interval's x position.
    val gustData = windChartData.windIntervals.mapIndexedNotNull { index, wind ->
        wind.gust?.let {
            LinePoint(
                x = gustxValues[index],
                y = it,
            )
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Box draws its children in call order, so the background goes first, then the filled
        // speed line, then the dashed gust line on top.
        backgroundContent()
        // The fill is a vertical gradient from alpha 0.3 at the vertical midpoint to alpha 0.1 at
        // the bottom.
        LineChart(
            points = speedData,
            minY = axis.yAxis.min,
            maxY = axis.yAxis.max,
            style = LineStyle(
                color = ColorStyle.SingleColorStyle(colorResource(id = R.color.theme_graph_purple)),
                strokeWidth = 4.dp,
                fill = Brush.verticalGradient(
                    0.5f to colorResource(id = R.color.theme_graph_purple).copy(
                        alpha = 0.3f
                    ),
                    1f to colorResource(id = R.color.theme_graph_purple).copy(
                        alpha = 0.1f
                    ),
                )
            )
        )

        LineChart(
            points = gustData,
            minY = axis.yAxis.min,
            maxY = axis.yAxis.max,
            style = LineStyle(
                color = ColorStyle.SingleColorStyle(colorResource(id = R.color.theme_graph_purple)),
                strokeWidth = 4.dp,
                dashedLine = true,
            )
        )

    }
}

@Preview
@Composable
private fun WindChartPreview() {
    val yAxisBO = YAxisBO(min = 0f, max = 14f, step = 2f)
    val wind = previewWindChartData(yAxisBO, 10)
    // The x axis max is set to the interval count, so the gust sequence reaches the last interval.
    val xAxisBO = Axis.XAxis(min = 0f, max = wind.windIntervals.size.toFloat(), step = 2f)
    var yAxis = Axis.YAxis(min = yAxisBO.min, max = yAxisBO.max, step = yAxisBO.step)
    val axis = Axis(yAxis = yAxis, xAxis = xAxisBO)
    WindChart(
        modifier = Modifier
            .width(400.dp)
            .height(200.dp)
            .padding(20.dp),
        windChartData = wind,
        axis = axis,
        backgroundContent = {
            GridLines(
                axis = axis,
                style = ChartStyle.GridLines(),
            )
        },
    )
}

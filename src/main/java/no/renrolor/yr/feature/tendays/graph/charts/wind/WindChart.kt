/*
 * Draws a wind graph where wind speed is a solid purple line with a translucent gradient fill and
 * gusts are a dashed purple line. Both lines are layered over background content that the caller
 * supplies. Each interval's list index picks its x value from a remembered factor sequence. Both
 * lines share the y-axis range, so they use one scale. A preview composes the chart with sample
 * data and grid lines.
 */
package no.renrolor.yr.feature.tendays.graph.charts.wind

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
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
import no.renrolor.yr.feature.tendays.previewWindChartData
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
fun WindChart(
    modifier: Modifier,
    windChartData: ForecastGraphBO.WindChartData,
    axis: Axis,
    backgroundContent: @Composable () -> Unit,
) {
    // Wind speed points use one factor fewer than the gust points
    val xAxisTempFactors =
        remember(axis.xAxis) {
            // Keyed on axis.xAxis, so the sequence is rebuilt only when the x-axis changes, not on
            // every recomposition.
            getSequenceFactors(min = axis.xAxis.min, max = axis.xAxis.max - 1, 1f)
        }
    val xAxisWindFactors =
        remember(axis.xAxis) {
            getSequenceFactors(min = axis.xAxis.min, max = axis.xAxis.max, 1f)
        }

    // Points are rebuilt on each recomposition, and every interval index must be a valid index
    // into xAxisTempFactors or the lookup throws.
    val windVectorPoints = windChartData.windIntervals.mapIndexed { index, timeInterval ->
        LinePoint(
            x = xAxisTempFactors[index].toFloat(),
            y = timeInterval.speed,
        )
    }

    // Intervals without a gust are dropped, but the original index is still used, so a null gust
    // at index 3 leaves points at the factors for 2 and 4.
    val windGustVectorPoints = windChartData.windIntervals.mapIndexedNotNull { index, timeInterval ->
        val windGust = timeInterval.gust
        if (windGust != null) {
            LinePoint(
                x = xAxisWindFactors[index].toFloat(),
                y = windGust,
            )
        } else {
            null
        }
    }

    // Children are drawn in order, so the background lies underneath and the gust line is painted
    // over the speed line.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        backgroundContent()

        // Speed line whose fill is alpha 0.3 from the top to halfway, fading to 0.1 at the bottom.
        LineChart(
            points = windVectorPoints,
            minY = axis.yAxis.min,
            maxY = axis.yAxis.max,
            style = LineStyle(
                color = ColorStyle.SingleColorStyle(
                    color = YrTheme.colors.themeGraphPurple,
                ),
                strokeWidth = 4.dp,
                fill = Brush.verticalGradient(
                    0.5f to YrTheme.colors.themeGraphPurple.copy(alpha = 0.3f),
                    1f to YrTheme.colors.themeGraphPurple.copy(alpha = 0.1f),
                ),
            ),
        )

        // Same colour, width and y range as the speed line, so only the dashed stroke and missing
        // fill tell gusts apart.
        LineChart(
            points = windGustVectorPoints,
            minY = axis.yAxis.min,
            maxY = axis.yAxis.max,
            style = LineStyle(
                color = ColorStyle.SingleColorStyle(
                    color = YrTheme.colors.themeGraphPurple,
                ),
                strokeWidth = 4.dp,
                dashedLine = true,
            ),
        )
    }
}

@Composable
private fun WindChartPreview() {
    val yAxis = YAxisBO(
        min = 0f,
        max = 14f,
        step = 2f,
    )
    val temperatureChartData = previewWindChartData(yAxis = yAxis, amount = 10)
    // The x-axis max equals the interval count, here 10, against a 0 to 14 y-axis in steps of 2.
    val xAxis = Axis.XAxis(
        min = 0f,
        max = temperatureChartData.windIntervals.size.toFloat(),
        step = 2f,
    )

    val chartAxis =
        Axis(
            yAxis = Axis.YAxis(yAxis.min, yAxis.max, yAxis.step),
            xAxis = xAxis,
        )

    YrComposableTheme {
        WindChart(
            modifier = Modifier
                .width(400.dp)
                .height(200.dp)
                .padding(20.dp),
            windChartData = temperatureChartData,
            axis = chartAxis,
            backgroundContent = {
                GridLines(
                    axis = chartAxis,
                    style = ChartStyle.GridLines(),
                )
            },
        )
    }
}

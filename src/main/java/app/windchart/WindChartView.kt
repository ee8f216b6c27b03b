/*
 * Draws a wind chart by stacking caller-supplied background content, a filled solid wind speed
 * line and a dashed gust line in one Box. Each wind interval's list index picks its x position
 * from a step list built from the x axis. Its y value comes from the y axis's fractionOf.
 */
package app.windchart

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import app.chart.axis2.valueSteps
import app.chart.model.AxisPair
import app.chart.model.ColorStyle
import app.chart.model.LinePoint
import app.chart.model.LineStyle
import app.forecast4.ForecastGraphBO as ForecastGraph
import app.ui.colors.YrColors as AppColors
import chart2.LineChart

@Composable
fun WindChart(
    modifier: Modifier,
    windChartData: ForecastGraph.WindChartData,
    axis: AxisPair,
    backgroundContent: @Composable () -> Unit
) {
    // Recomputed only when axis.xAxis changes. The list ends at max - 1, so speed points use a
    // range one unit shorter than gust points. It is indexed by interval position, so it needs at
    // least as many entries as windIntervals.
    val windIntervalPositions = remember(axis.xAxis) {
        valueSteps(axis.xAxis.min, axis.xAxis.max - 1, 1.0f)
    }
    // Runs to the full axis max and is also indexed by interval position, so it needs an entry for
    // every interval.
    val gustPositions = remember(axis.xAxis) {
        valueSteps(axis.xAxis.min, axis.xAxis.max, 1.0f)
    }

    // Children draw in order, so the background sits behind both lines and the gust line lies over
    // the speed line.
    Box(modifier) {
        backgroundContent()
        // The fill fades from 30% alpha at the 0.5 stop to 10% at the bottom, and the first colour
        // holds above that stop.
        LineChart(
            points = windChartData.windIntervals.mapIndexed { i, dataPoint ->
                LinePoint(
                    x = windIntervalPositions[i],
                    y = axis.yAxis.fractionOf(dataPoint.speed.toFloat())
                )
            },
            style = LineStyle(
                ColorStyle.SingleColorStyle(AppColors.colorScalesWindWind03),
                4.dp,
                fill = Brush.verticalGradient(
                    0.5f to AppColors.colorScalesWindWind03.copy(alpha = 0.3f),
                    1.0f to AppColors.colorScalesWindWind03.copy(alpha = 0.1f)
                )
            ),
        )
        // Intervals with a null gust are dropped, but i still counts every interval, so each gust
        // keeps its interval's slot. For example, gusts at intervals 0 and 2 land at
        // gustPositions[0] and gustPositions[2].
        LineChart(
            points = windChartData.windIntervals.mapIndexedNotNull { i, dataPoint ->
                dataPoint.gust?.let {
                    LinePoint(
                        x = gustPositions[i],
                        y = axis.yAxis.fractionOf(it.toFloat())
                    )
                }
            },
            style = LineStyle(
                ColorStyle.SingleColorStyle(AppColors.colorGraphWindGust),
                4.dp,
                dashedLine = true
            ),
        )

    }
}

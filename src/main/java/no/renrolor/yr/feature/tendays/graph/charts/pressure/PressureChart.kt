/*
 * Draws a pressure forecast as one green line with a fading fill, stacked over whatever background
 * content the caller passes in. Each non-null pressure value is paired with an x position taken
 * from a sequence built from the x-axis range. Values are plotted between the y-axis bounds. The
 * preview gives the same Axis to both the chart and its grid lines so that the two line up.
 */
package no.renrolor.yr.feature.tendays.graph.charts.pressure

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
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
import no.renrolor.yr.feature.tendays.previewPressureChartData
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
fun PressureChart(
    modifier: Modifier,
    pressureChartData: ForecastGraphBO.PressureChartData,
    axis: Axis,
    backgroundContent: @Composable () -> Unit
) {
    // The remember key is axis.xAxis, so the sequence is rebuilt only when the x-axis changes, not
    // on every recomposition.
    val graphPointSequenceFactors = remember(axis.xAxis) {
        // The upper bound passed is one below the axis max. In the preview, max equals the number
        // of values, so for ten values the range is 0 to 9.
        getSequenceFactors(
            min = axis.xAxis.min,
            max = axis.xAxis.max - 1,
            step = 1f
        )
    }

    // Each value takes the factor at its own index as its label, so pressureValues must not be
    // longer than the factor sequence. A missing pressure gives no point, so the line runs from the
    // value before it to the one after.
    val lineChartData = pressureChartData.pressureValues.mapIndexedNotNull { index, graphPoint ->
        if (graphPoint == null) return@mapIndexedNotNull null
        LinePoint(
            x = graphPointSequenceFactors[index],
            y = graphPoint
        )
    }

    // Box stacks its children in call order, so the background is drawn first and the line is
    // painted on top of it.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        backgroundContent()

        // minY and maxY come from the same y-axis the background is given, so line heights match
        // the grid scale.
        LineChart(
            points = lineChartData,
            minY = axis.yAxis.min,
            maxY = axis.yAxis.max,
            style = LineStyle(
                strokeWidth = 4.dp,
                color = ColorStyle.SingleColorStyle(YrTheme.colors.themeGraphGreen),
                fill = Brush.verticalGradient(
                    0.5f to YrTheme.colors.themeGraphGreen.copy(alpha = .3f),
                    1.0f to YrTheme.colors.themeGraphGreen.copy(alpha = .1f),
                ),
            )
        )
    }
}

@Preview
@Composable
private fun PressureChartPreview() {
    // A pressure scale from 980 to 1080 with a step of 15.
    val pressureYAxis = YAxisBO(980f, 1080f, 15f)
    val pressureChartData = previewPressureChartData(pressureYAxis, 10)
    // The x-axis max is the value count, matching the max - 1 bound used by PressureChart.
    val xAxis = Axis.XAxis(
        min = 0f,
        max = pressureChartData.pressureValues.size.toFloat(),
        step = 1f
    )
    val yAxis = Axis.YAxis(
        min = pressureYAxis.min,
        max = pressureYAxis.max,
        step = pressureYAxis.step
    )
    val axis = Axis(
        yAxis = yAxis,
        xAxis = xAxis
    )
    // The theme wrapper is needed because PressureChart reads YrTheme.colors.
    YrComposableTheme {
        PressureChart(
            modifier = Modifier
                .width(400.dp)
                .height(200.dp)
                .padding(20.dp),
            pressureChartData = pressureChartData,
            axis = axis,
            backgroundContent = {
                GridLines(
                    axis = axis,
                    style = ChartStyle.GridLines(),
                )
            }
        )
    }
}

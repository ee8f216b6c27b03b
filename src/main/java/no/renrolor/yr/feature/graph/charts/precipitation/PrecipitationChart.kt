/*
 * Draws a precipitation forecast as two overlaid bar charts on top of caller-supplied background
 * content. Each interval gives a patterned bar up to its maximum value and a solid blue bar up to
 * its expected value. Both bar series take x positions from one list built from the x axis range
 * with step 1, shifted by half its second value to centre them in their slots. Both series share
 * the y axis bounds, so their heights line up. The preview feeds generated sample data and grid
 * lines through the same path.
 */
package no.renrolor.yr.feature.graph.charts.precipitation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import no.renrolor.yr.chart.compose.BarChart
import no.renrolor.yr.chart.compose.extentions.getSequenceFactors
import no.renrolor.yr.chart.compose.gridlines.GridLines
import no.renrolor.yr.chart.compose.model.Axis
import no.renrolor.yr.chart.compose.model.BarPoint
import no.renrolor.yr.chart.compose.model.BarStyle
import no.renrolor.yr.chart.compose.model.ChartStyle
import no.renrolor.yr.chart.compose.model.ColorStyle
import no.renrolor.yr.domain.bo.chart.YAxisBO
import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphBO
import no.renrolor.yr.feature.graph.previewPrecipitationChartData
import no.renrolor.yr.feature.graph.R
import no.renrolor.yr.library.commonui.compose.asBitmap

@Composable
fun PrecipitationChart(
    modifier: Modifier,
    precipitationChartData: ForecastGraphBO.PrecipitationChartData,
    axis: Axis,
    backgroundContent: @Composable () -> Unit
) {
    val context = LocalContext.current

    // Keyed on axis.xAxis, so the list is rebuilt only when the x axis changes. The point lists
    // below are rebuilt on every recomposition.
    val xValues = remember(axis.xAxis) {
        getSequenceFactors(
            min = axis.xAxis.min,
            max = axis.xAxis.max,
            step = 1f
        )
    }

    // Interval i is read against xValues[i], so xValues needs at least two entries and no fewer
    // entries than there are intervals. Otherwise the indexing throws.
    val barMaxPoints = run {
        // Half the second x value is the centring offset. If the sequence starts 0, 1, then dx is
        // 0.5, and the bar for interval 3 sits at x = 3.5.
        val dx = xValues[1] / 2f
        precipitationChartData.precipitationIntervals.mapIndexed { index, input ->
            BarPoint(
                x = xValues[index] + dx,
                y = input.precipitationMaxValue,
            )
        }
    }

    val barMinPoints = run {
        val dx = xValues[1] / 2f
        precipitationChartData.precipitationIntervals.mapIndexed { index, input ->
            BarPoint(
                x = xValues[index] + dx,
                y = input.precipitationValue,
            )
        }
    }

    // Built once per composition with no key. The !! makes a missing drawable fail here, not later
    // during drawing.
    val shader = remember {
        val dr = ContextCompat.getDrawable(context, R.drawable.precipitation_pattern)!!
        // Repeated tiling on both axes lets the small pattern fill a bar of any height or width.
        ShaderBrush(
            ImageShader(
                image = dr.asBitmap(scaled = 0.3f).asImageBitmap(),
                tileModeX = TileMode.Repeated,
                tileModeY = TileMode.Repeated
            )
        )
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        backgroundContent()

        // Box draws later children on top, so these maximum bars sit over the background content.
        BarChart(
            points = barMaxPoints,
            minY = axis.yAxis.min,
            maxY = axis.yAxis.max,
            modifier = Modifier
                .padding(bottom = 0.5.dp),
            style = BarStyle(
                color = ColorStyle.BrushStyle(brush = shader),
                barWidth = 15.dp,
                cornerRadius = 2.dp
            )
        )

        // Drawn last with the same width and y bounds, so the solid expected-value bar covers the
        // lower part of the patterned maximum bar. This leaves only the uncertain range showing
        // the pattern.
        BarChart(
            points = barMinPoints,
            minY = axis.yAxis.min,
            maxY = axis.yAxis.max,
            modifier = Modifier
                .padding(bottom = 0.5.dp),
            style = BarStyle(
                color = ColorStyle.SingleColorStyle(
                    color = colorResource(R.color.theme_graph_blue)
                ),
                barWidth = 15.dp,
                cornerRadius = 2.dp
            )
        )
    }
}

@Preview
@Composable
private fun PrecipitationChartPreview() {
    val yAxisBO = YAxisBO(
        min = 0f,
        max = 10f,
        step = 1f
    )
    val precipitationChartData = previewPrecipitationChartData(
        yAxis = yAxisBO,
        amount = 10
    )

    // The x max equals the interval count, giving one unit step per interval.
    val xAxis = Axis.XAxis(
        min = 0f,
        max = precipitationChartData.precipitationIntervals.size.toFloat(),
        step = 1f
    )

    val yAxis = Axis.YAxis(
        min = yAxisBO.min,
        max = yAxisBO.max,
        step = yAxisBO.step
    )
    val axis = Axis(yAxis = yAxis, xAxis = xAxis)

    PrecipitationChart(
        modifier = Modifier
            .width(400.dp)
            .height(200.dp)
            .padding(20.dp),
        precipitationChartData = precipitationChartData,
        axis = axis
    ) {
        // The trailing lambda becomes backgroundContent, so the grid lines are drawn beneath both
        // bar series.
        GridLines(
            axis = axis,
            style = ChartStyle.GridLines()
        )
    }
}

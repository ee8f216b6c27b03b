/*
 * Draws a ten-day precipitation bar chart as two overlapping bar series in a Box, over
 * caller-supplied background content. Each interval's x position is taken from factors computed
 * for the x axis, shifted by half the second factor. A patterned bar for each interval's maximum
 * value is drawn first. A solid bar for its main value is drawn on top, so the pattern shows only
 * where the maximum exceeds the main value. A private preview builds matching axis and data and
 * passes grid lines as the background.
 */
package no.renrolor.yr.feature.tendays.graph.charts.precipitation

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
import no.renrolor.yr.feature.tendays.R
import no.renrolor.yr.feature.tendays.previewPrecipitationChartData
import no.renrolor.yr.library.commonui.compose.asBitmap
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
fun PrecipitationChart(
    modifier: Modifier,
    precipitationChartData: ForecastGraphBO.PrecipitationChartData,
    axis: Axis,
    backgroundContent: @Composable () -> Unit
) {
    val context = LocalContext.current

    // Keyed on axis.xAxis, so the factors are recomputed only when the x axis changes, not on
    // every recomposition.
    val xFactors: List<Float> = remember(axis.xAxis) {
        getSequenceFactors(
            min = axis.xAxis.min,
            max = axis.xAxis.max,
            step = 1f
        )
    }
    // Half of the second factor is used as an offset that moves each bar into its slot. This needs
    // at least two factors. For example, if the factors were 0, 0.1, 0.2 and so on, the offset
    // would be 0.05, and interval 0 would be placed at x = 0.05.
    val barWidthHalf = (xFactors[1] / 2)

    // The interval's index selects its factor, so xFactors must have at least as many entries as
    // there are intervals, or the indexing fails.
    val maxValues = precipitationChartData.precipitationIntervals.mapIndexed { index, item ->
        BarPoint(
            x = xFactors[index] + barWidthHalf,
            y = item.precipitationMaxValue
        )
    }

    // Uses the same x positions as maxValues, so each solid bar lines up exactly over its
    // patterned bar.
    val minValues = precipitationChartData.precipitationIntervals.mapIndexed { index, item ->
        BarPoint(
            x = xFactors[index] + barWidthHalf,
            y = item.precipitationValue
        )
    }

    // Not keyed, so the brush is built once on first composition and keeps the bitmap decoded
    // then. The image is tiled in both directions, so the pattern fills a bar of any size.
    val precipitationPattern = remember {
        ShaderBrush(
            ImageShader(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.precipitation_pattern)!!.asBitmap(scaled = 0.3f).asImageBitmap(),
                TileMode.Repeated,
                TileMode.Repeated
            )
        )
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Drawn first, so both bar charts paint over it.
        backgroundContent()

        BarChart(
            points = maxValues,
            minY = axis.yAxis.min,
            maxY = axis.yAxis.max,
            modifier = Modifier.padding(bottom = 0.5.dp),
            style = BarStyle(
                color = ColorStyle.BrushStyle(brush = precipitationPattern),
                barWidth = 15.dp,
                cornerRadius = 2.dp
            )
        )

        // Drawn after the patterned chart and over it, with the same y range, width and padding.
        // Its blue covers the pattern up to precipitationValue.
        BarChart(
            points = minValues,
            minY = axis.yAxis.min,
            maxY = axis.yAxis.max,
            modifier = Modifier
                .padding(bottom = 0.5.dp),
            style = BarStyle(
                color = ColorStyle.SingleColorStyle(color = YrTheme.colors.themeGraphBlue),
                barWidth = 15.dp,
                cornerRadius = 2.dp
            )
        )
    }
}

@Composable
private fun PrecipitationChartPreview() {
    val yAxisBO = YAxisBO(min = 0F, max = 10F, step = 1F)
    val precipitationChartData =
        previewPrecipitationChartData(yAxis = yAxisBO, amount = 10)
    // The x max equals the interval count, so with step 1 there is one slot for each of the 10
    // preview intervals.
    val axis = Axis(
        xAxis = Axis.XAxis(
            min = 0F,
            max = precipitationChartData.precipitationIntervals.size.toFloat(),
            step = 1F
        ),
        yAxis = Axis.YAxis(min = yAxisBO.min, max = yAxisBO.max, step = yAxisBO.step)
    )
    YrComposableTheme {
        // GridLines receives the same axis as the chart, so its lines match the bar scale.
        PrecipitationChart(
            modifier = Modifier
                .width(400.dp)
                .height(200.dp)
                .padding(20.dp),
            precipitationChartData = precipitationChartData,
            axis = axis,
            backgroundContent = {
                GridLines(
                    axis = axis,
                    style = ChartStyle.GridLines()
                )
            }
        )
    }

}

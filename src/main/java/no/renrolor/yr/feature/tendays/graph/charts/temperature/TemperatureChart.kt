/*
 * Draws a ten-day temperature curve as a line chart over caller-supplied background content. The
 * curve and its fill use vertical gradients whose color stops come from the chart data's y-axis
 * fractions. Fill alphas are clamped to a range that depends on the night-mode resource flag. A
 * dashed freezing line is added only when its fraction lies within 0..1. A light/dark preview
 * builds sample data and an axis to show the composable.
 */
package no.renrolor.yr.feature.tendays.graph.charts.temperature

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import no.renrolor.yr.chart.compose.LineChart
import no.renrolor.yr.chart.compose.axis.YAxis
import no.renrolor.yr.chart.compose.custom.FreezingPointDashedLine
import no.renrolor.yr.chart.compose.extentions.getSequenceFactorsWithValue
import no.renrolor.yr.chart.compose.gridlines.GridLines
import no.renrolor.yr.chart.compose.model.Axis
import no.renrolor.yr.chart.compose.model.ChartStyle
import no.renrolor.yr.chart.compose.model.ColorStyle
import no.renrolor.yr.chart.compose.model.LinePoint
import no.renrolor.yr.chart.compose.model.LineStyle
import no.renrolor.yr.domain.bo.chart.YAxisBO
import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphBO
import no.renrolor.yr.feature.tendays.R
import no.renrolor.yr.feature.tendays.previewTemperatureChartData
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/**
 * Takes temperatures that line up one-to-one with whole x steps; the y range comes from
 * axis.yAxis, while gradient stops come separately from temperatureChartData.yAxisFractions.
 */
@Composable
fun TemperatureChart(modifier: Modifier, temperatureChartData: ForecastGraphBO.TemperatureChartData, axis: Axis, backgroundContent: @Composable () -> Unit) {
    // Read from resources rather than the Compose theme, so the fill alpha ranges follow the
    // resource qualifier for night mode.
    val isNightMode = LocalContext.current.resources.getBoolean(
        R.bool.isNightMode,
    )

    // Keyed on axis.xAxis, so the x positions are recomputed only when the x axis changes, not on
    // every recomposition.
    val xValues = remember(axis.xAxis) {
        // The upper bound is max - 1 and only the first of each pair is kept; for example, an x
        // axis of 0..10 is passed as min 0 and max 9 with step 1.
        getSequenceFactorsWithValue(
            min = axis.xAxis.min,
            max = axis.xAxis.max - 1,
            step = 1f,
        ).map { it.first }
    }

    // Each band's fill alpha is clamped to 0.1..0.3 by day and 0.2..0.4 by night; for example, an
    // alpha of 0.05 becomes 0.1 by day, and 0.5 becomes 0.4 at night.
    val temperatureFillColorWarm3 = YrTheme.colors.themeGraphTempWarm3.copy(alpha = temperatureChartData.yAxisFractions.warm3.fillAlphaValue.coerceIn(if (isNightMode) 0.2f else 0.1f, if (isNightMode) 0.4f else 0.3f))
    val temperatureFillColorWarm2 = YrTheme.colors.themeGraphTempWarm2.copy(alpha = temperatureChartData.yAxisFractions.warm2.fillAlphaValue.coerceIn(if (isNightMode) 0.2f else 0.1f, if (isNightMode) 0.4f else 0.3f))
    val temperatureFillColorWarm1 = YrTheme.colors.themeGraphTempWarm1.copy(alpha = temperatureChartData.yAxisFractions.warm1Fill.fillAlphaValue.coerceIn(if (isNightMode) 0.2f else 0.1f, if (isNightMode) 0.4f else 0.3f))
    val temperatureFillColorCold1 = YrTheme.colors.themeGraphTempCold1.copy(alpha = temperatureChartData.yAxisFractions.cold1Fill.fillAlphaValue.coerceIn(if (isNightMode) 0.2f else 0.1f, if (isNightMode) 0.4f else 0.3f))
    val temperatureFillColorCold2 = YrTheme.colors.themeGraphTempCold2.copy(alpha = temperatureChartData.yAxisFractions.cold2.fillAlphaValue.coerceIn(if (isNightMode) 0.2f else 0.1f, if (isNightMode) 0.4f else 0.3f))
    val temperatureFillColorCold3 = YrTheme.colors.themeGraphTempCold3.copy(alpha = temperatureChartData.yAxisFractions.cold3.fillAlphaValue.coerceIn(if (isNightMode) 0.2f else 0.1f, if (isNightMode) 0.4f else 0.3f))

    // Each temperature is placed at the x value with the same index, so every index in
    // temperatureValues must exist in xValues.
    val defaultTemperatureValues = temperatureChartData.temperatureValues.mapIndexed { index, temperature ->
        LinePoint(x = xValues[index], y = temperature)
    }

    // Box draws its children in order, so the background, the freezing line and the curve stack
    // from bottom to top.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Drawn first so that the grid or axes supplied by the caller sit underneath the curve.
        backgroundContent()
        // Draw freezing point line

        if (temperatureChartData.yAxisFractions.freezingPoint in 0.0..1.0) {
            // A fraction outside 0..1 skips the line entirely, so nothing is drawn off the chart
            // area.
            FreezingPointDashedLine(temperatureChartData.yAxisFractions.freezingPoint, YrTheme.colors.themeDayDivider)
        }

        // The stroke gradient uses the warm1 and cold1 stops, while the fill gradient uses the
        // separate warm1Fill and cold1Fill stops, so the two gradients can change color at
        // different heights.
        LineChart(
            points = defaultTemperatureValues,
            minY = axis.yAxis.min,
            maxY = axis.yAxis.max,
            style = LineStyle(
                color = ColorStyle.BrushStyle(
                    brush = Brush.verticalGradient(
                        // Points are from top to bottom
                        temperatureChartData.yAxisFractions.warm3.value to YrTheme.colors.themeGraphTempWarm3,
                        temperatureChartData.yAxisFractions.warm2.value to YrTheme.colors.themeGraphTempWarm2,
                        temperatureChartData.yAxisFractions.warm1.value to YrTheme.colors.themeGraphTempWarm1,
                        temperatureChartData.yAxisFractions.cold1.value to YrTheme.colors.themeGraphTempCold1,
                        temperatureChartData.yAxisFractions.cold2.value to YrTheme.colors.themeGraphTempCold2,
                        temperatureChartData.yAxisFractions.cold3.value to YrTheme.colors.themeGraphTempCold3,
                    ),
                ),
                strokeWidth = 4.dp,
                fill = Brush.verticalGradient(
                    // Points are from top to bottom
                    temperatureChartData.yAxisFractions.warm3.value to temperatureFillColorWarm3,
                    temperatureChartData.yAxisFractions.warm2.value to temperatureFillColorWarm2,
                    temperatureChartData.yAxisFractions.warm1Fill.value to temperatureFillColorWarm1,
                    temperatureChartData.yAxisFractions.cold1Fill.value to temperatureFillColorCold1,
                    temperatureChartData.yAxisFractions.cold2.value to temperatureFillColorCold2,
                    temperatureChartData.yAxisFractions.cold3.value to temperatureFillColorCold3,
                ),
            ),
        )
    }
}

@PreviewLightDark
@Composable
private fun TemperatureChartPreview() {
    // A symmetric range from -5 to 5 keeps zero inside the y range.
    val yAxisBO = YAxisBO(min = -5f, max = 5f, step = 1f)
    // Ten sample temperatures are built against the same y axis that the chart uses.
    val temperatureChartData = previewTemperatureChartData(yAxisBO, 10)

    // The x axis runs from 0 to the number of values, so with ten values TemperatureChart derives
    // x positions using a max of 9.
    val axis = Axis(
        yAxis = Axis.YAxis(
            min = yAxisBO.min,
            max = yAxisBO.max,
            step = yAxisBO.step,
        ),
        xAxis = Axis.XAxis(
            min = 0f,
            max = temperatureChartData.temperatureValues.size.toFloat(),
            step = 1f,
        ),
    )

    YrComposableTheme {
        // Fixed size and padding give the preview a constant drawing area, and the grid and y axis
        // are passed as background content.
        TemperatureChart(
            modifier = Modifier
                .width(width = 400.dp)
                .height(height = 200.dp)
                .padding(30.dp),
            temperatureChartData = temperatureChartData,
            axis = axis,
            backgroundContent = {
                GridLines(
                    axis = axis,
                    style = ChartStyle.GridLines(
                        color = YrTheme.colors.divider,
                    ),
                    yValuesToHide = listOf(temperatureChartData.yAxisFractions.freezingPoint),
                )
                YAxis(
                    yAxis = axis.yAxis,
                )
            },
        )
    }
}

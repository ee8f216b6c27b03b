/*
 * Draws a temperature line over caller-supplied background content, coloring both the stroke and
 * the filled area below it with vertical gradients. Each gradient stop's position comes from the
 * data's y-axis fractions. Points pair each temperature with an x position taken from the x-axis
 * range, and a dashed freezing-point line is added only when its fraction lies within the chart. A
 * preview builds ten sample values on a -5 to 5 axis.
 */
package no.renrolor.yr.feature.graph.charts.temperature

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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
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
import no.renrolor.yr.feature.graph.R
import no.renrolor.yr.feature.graph.previewTemperatureChartData

@Composable
fun TemperatureChart(
    modifier: Modifier,
    temperatureChartData: ForecastGraphBO.TemperatureChartData,
    axis: Axis,
    backgroundContent: @Composable () -> Unit
) {
    // Read from the boolean resource, so night styling follows whichever resource set the current
    // configuration selects.
    val isNightMode = LocalContext.current.resources.getBoolean(R.bool.isNightMode)
    // Keyed on the x-axis so the list is rebuilt only when that axis changes. With the preview's 0
    // to 10 axis the upper bound handed over is 9, matching ten temperatures indexed 0 to 9. The
    // points below index into this list, so it must hold at least as many entries as there are
    // temperature values.
    val timesList = remember(axis.xAxis) {
        getSequenceFactorsWithValue(axis.xAxis.min, axis.xAxis.max - 1, 1F).map { it.first }
    }

    val fractions = temperatureChartData.yAxisFractions
    // Night mode raises both fill-alpha bounds, so the area stays more visible on a dark
    // background.
    val alphaMin = if (isNightMode) 0.2f else 0.1f
    val alphaMax = if (isNightMode) 0.4f else 0.3f

    // Full colors for the line, alpha-adjusted copies for the filled area
    val warm3Line = colorResource(R.color.theme_graph_temp_warm_3)
    // The fill alpha is clamped into the mode's bounds. For example, in day mode 0.05 becomes 0.1
    // and 0.5 becomes 0.3.
    val warm3 = warm3Line
        .copy(alpha = fractions.warm3.fillAlphaValue.coerceIn(alphaMin, alphaMax))

    val warm2Line = colorResource(R.color.theme_graph_temp_warm_2)
    val warm2 = warm2Line
        .copy(alpha = fractions.warm2.fillAlphaValue.coerceIn(alphaMin, alphaMax))

    val warm1Line = colorResource(R.color.theme_graph_temp_warm_1)
    // The warm1 and cold1 fills take their alpha from the separate warm1Fill and cold1Fill
    // fractions rather than from warm1 and cold1.
    val warm1 = warm1Line
        .copy(alpha = fractions.warm1Fill.fillAlphaValue.coerceIn(alphaMin, alphaMax))

    val cold1Line = colorResource(R.color.theme_graph_temp_cold_1)
    val cold1 = cold1Line
        .copy(alpha = fractions.cold1Fill.fillAlphaValue.coerceIn(alphaMin, alphaMax))

    val cold2Line = colorResource(R.color.theme_graph_temp_cold_2)
    val cold2 = cold2Line
        .copy(alpha = fractions.cold2.fillAlphaValue.coerceIn(alphaMin, alphaMax))

    val cold3Line = colorResource(R.color.theme_graph_temp_cold_3)
    val cold3 = cold3Line
        .copy(alpha = fractions.cold3.fillAlphaValue.coerceIn(alphaMin, alphaMax))

    //region chart members
    val points: List<LinePoint> = temperatureChartData.temperatureValues.mapIndexed { index, temperature ->
        LinePoint(x = timesList[index], y = temperature)
    }
    // Each pair is a gradient stop of fraction to color, where fraction 0 is the top of the drawn
    // height and 1 is the bottom. The stops run from warmest to coldest.
    val lineColors = listOf(
        (fractions.warm3.value to warm3Line),
        (fractions.warm2.value to warm2Line),
        (fractions.warm1.value to warm1Line),
        (fractions.cold1.value to cold1Line),
        (fractions.cold2.value to cold2Line),
        (fractions.cold3.value to cold3Line),
    )
    // This gradient uses the same stops as the line, except the warm1 and cold1 stops sit at their
    // fill fractions. This lets the area's colour change between those two bands at a different
    // height from the line's.
    val areaColors = listOf(
        fractions.warm3.value to warm3,
        fractions.warm2.value to warm2,
        fractions.warm1Fill.value to warm1,
        fractions.cold1Fill.value to cold1,
        fractions.cold2.value to cold2,
        fractions.cold3.value to cold3,
    )
    //endregion

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // draw chart background content
        backgroundContent()

        // A fraction outside 0 to 1 means the freezing point lies beyond the y-axis range, so no
        // dashed line is drawn.
        if (fractions.freezingPoint in 0.0..1.0) {
            FreezingPointDashedLine(
                yAxisFreezingPointFraction = fractions.freezingPoint.toFloat(),
                color = colorResource(R.color.theme_day_divider),
            )
        }

        // draw chart content
        LineChart(
            points = points,
            minY = axis.yAxis.min,
            maxY = axis.yAxis.max,
            style = LineStyle(
                color = ColorStyle.BrushStyle(
                    brush = Brush.verticalGradient(
                        colorStops = *lineColors.toTypedArray()
                    )
                ),
                strokeWidth = 4.dp,
                fill = Brush.verticalGradient(
                    colorStops = *areaColors.toTypedArray()
                )
            )
        )
    }
}

@Preview
@Composable
private fun TemperatureChartPreview() {
    val yAxis = YAxisBO(
        min = -5f,
        max = 5f,
        step = 1f
    )

    // The x-axis max is set to the value count so that the time list built in the chart has one
    // entry per temperature.
    val tcData = previewTemperatureChartData(yAxis = yAxis, amount = 10)
    val xAxis = Axis.XAxis(
        min = 0f,
        max = tcData.temperatureValues.size.toFloat(),
        step = 1f
    )
    // Converts the business-object axis into the chart library's axis model, keeping the same min,
    // max and step.
    val axis = Axis(Axis.YAxis(min = yAxis.min, max = yAxis.max, step = yAxis.step), xAxis)

    TemperatureChart(
        modifier = Modifier
            .width(400.dp)
            .height(200.dp)
            .padding(30.dp),
        temperatureChartData = tcData,
        axis = axis,
        backgroundContent = {
            GridLines(
                axis = axis,
                style = ChartStyle.GridLines(
                    color = colorResource(R.color.theme_divider)
                ),
                yValuesToHide = listOf(tcData.yAxisFractions.freezingPoint.toFloat())
            )


            // draw axis labels
            YAxis(axis.yAxis)
        }
    )
}

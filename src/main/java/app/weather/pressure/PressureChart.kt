package app.weather.pressure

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
import app.ui.colors.YrColors as AppColors
import app.forecast4.ForecastGraphBO.PressureChartData
import chart2.LineChart

@Composable
fun PressureChart(
    modifier: Modifier,
    pressureChartData: PressureChartData,
    axis: AxisPair,
    backgroundContent: @Composable () -> Unit
) {
    // One x position per data point, recomputed only when the x axis changes
    val valueSteps = axis.xAxis.run { remember(this) { valueSteps(min, max - 1, 1f) } }
    // Pairs the i-th pressure value with the i-th x step, so the data must not have more points
    // than the x axis has steps. Y values are mapped to positions through the y axis. A missing
    // pressure gives no point, so the line runs from the interval before it to the one after.
    val linePoints = pressureChartData.pressureValues
        .mapIndexedNotNull { index, value ->
            if (value == null) return@mapIndexedNotNull null
            LinePoint(
                x = valueSteps[index].toFloat(),
                y = axis.yAxis.fractionOf(value.toFloat()),
            )
        }
    Box(modifier = modifier) {
        // Drawn first so the line and its fill sit on top of the background.
        backgroundContent()
        // The fill fades from 30% alpha halfway down to 10% at the bottom.
        val lineStyle = LineStyle(
            color = ColorStyle.SingleColorStyle(AppColors.colorGraphPressurePressure),
            strokeWidth = 4.dp,
            fill = Brush.verticalGradient(
                0.5f to AppColors.colorGraphPressurePressure.copy(alpha = 0.3f),
                1.0f to AppColors.colorGraphPressurePressure.copy(alpha = 0.1f),
            )
        )
        LineChart(points = linePoints, style = lineStyle)
    }
}

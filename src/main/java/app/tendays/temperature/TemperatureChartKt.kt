package app.tendays.temperature

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.chart.guide.HorizontalLine
import app.chart.model.AxisPair
import app.chart.model.BrushStyle
import app.chart.model.LinePoint
import app.chart.model.LineStyle
import chart2.LineChart
import app.chart.util.evenlySpaced
import app.tendays.R
import app.tendays.data.TenDaysGraphData
import app.ui.colors.YrColors as AppColors

@Composable
public fun TemperatureChart(
  modifier: Modifier,
  temperatureChartData: TenDaysGraphData.TemperatureChartData,
  axis: AxisPair,
  backgroundContent: @Composable () -> Unit,
): Unit {
  val tempChartFlag = LocalContext.current.resources.getBoolean(R.bool.temperature_chart_flag)
  val xPositions = remember(axis.xAxis) {
    evenlySpaced(axis.xAxis.start, axis.xAxis.count - 1, 1.0f)
  }
  val stops = temperatureChartData.gradientStops
  val freezingColor = AppColors.temperatureFreezing
  val coldColor = AppColors.temperatureCold
  val coolColor = AppColors.temperatureCool
  val mildColor = AppColors.temperatureMild
  val warmColor = AppColors.temperatureWarm
  val hotColor = AppColors.temperatureHot
  // Lower and upper bound for the alpha of the area fill below the line
  val aboveFreezingPoint = if (tempChartFlag) {
    0.2f
  } else {
    0.1f
  }
  val paddingBelowFrezzingPoint = if (tempChartFlag) {
    0.4f
  } else {
    0.3f
  }
  // With the flag set, an intensity of 0.9 becomes alpha 0.4 and 0.05 becomes 0.2. Without the
  // flag, the range is 0.1 to 0.3.
  val hotFill = hotColor.copy(alpha = stops.hot.intensity.coerceIn(aboveFreezingPoint, paddingBelowFrezzingPoint))
  val warmFill = warmColor.copy(alpha = stops.warm.intensity.coerceIn(aboveFreezingPoint, paddingBelowFrezzingPoint))
  val mildFill = mildColor.copy(alpha = stops.mildFill.intensity.coerceIn(aboveFreezingPoint, paddingBelowFrezzingPoint))
  val coolFill = coolColor.copy(alpha = stops.coolFill.intensity.coerceIn(aboveFreezingPoint, paddingBelowFrezzingPoint))
  val coldFill = coldColor.copy(alpha = stops.cold.intensity.coerceIn(aboveFreezingPoint, paddingBelowFrezzingPoint))
  val freezingFill = freezingColor.copy(alpha = stops.freezing.intensity.coerceIn(aboveFreezingPoint, paddingBelowFrezzingPoint))
  // There must be at least as many x positions as temperatures, or the indexing throws.
  val points = temperatureChartData.temperatures.mapIndexed { index, temperature ->
    LinePoint(xPositions[index], axis.yAxis.toFraction(temperature))
  }

  // Box draws children in order: the background, then the freezing line, then the chart on top.
  Box(modifier, Alignment.TopStart, false, {
    backgroundContent()
    // A fraction outside 0 to 1 would put the line outside the chart, so it is skipped.
    if (stops.freezingPointFraction in 0.0..1.0) {
      HorizontalLine(stops.freezingPointFraction, AppColors.graphAxisAccent)
    }
    val lineWidth = 4.dp
    // The line uses the mildLine and coolLine offsets while the fill uses mildFill and coolFill,
    // so those stops may sit at different heights.
    val lineBrush = Brush.verticalGradient(
      stops.hot.offset to hotColor,
      stops.warm.offset to warmColor,
      stops.mildLine.offset to mildColor,
      stops.coolLine.offset to coolColor,
      stops.cold.offset to coldColor,
      stops.freezing.offset to freezingColor,
    )
    val lineBrushStyle = BrushStyle.Gradient(lineBrush)
    val fillBrush = Brush.verticalGradient(
      stops.hot.offset to hotFill,
      stops.warm.offset to warmFill,
      stops.mildFill.offset to mildFill,
      stops.coolFill.offset to coolFill,
      stops.cold.offset to coldFill,
      stops.freezing.offset to freezingFill,
    )
    LineChart(points, LineStyle(lineBrushStyle, lineWidth, fill = fillBrush))
  })
}

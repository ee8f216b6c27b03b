/*
 * Draws a temperature line chart over content that the caller supplies. Each temperature becomes a
 * point: x comes from evenly stepped x-axis positions, and y is the value's fraction of the y
 * axis. The line is stroked with a six-colour vertical gradient whose stops come from
 * yAxisFractions. The area below the line uses the same colours, with each colour's alpha clamped
 * to a range that a boolean resource selects. A dashed freezing-point line is added only when its
 * fraction lies inside the chart.
 */
package app.tendays.temperature

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import no.renrolor.yr.chart.compose.custom.FreezingPointDashedLine
import app.chart.model.AxisPair
import app.chart.model.ColorStyle.BrushStyle
import app.chart.model.LinePoint
import app.chart.model.LineStyle
import chart2.LineChart
import app.chart.axis2.valueSteps
import app.tendays.R
import app.forecast4.ForecastGraphBO as TenDaysGraphData
import app.ui.colors.YrColors as AppColors

@Composable
public fun TemperatureChart(
  modifier: Modifier,
  temperatureChartData: TenDaysGraphData.TemperatureChartData,
  axis: AxisPair,
  backgroundContent: @Composable () -> Unit,
): Unit {
  val tempChartFlag = LocalContext.current.resources.getBoolean(R.bool.temperature_chart_flag)
  // The positions are recomputed only when the x axis changes. They run from min to max minus one
  // in steps of 1. The points index into this list, so it must hold at least as many entries as
  // there are temperature values.
  val xPositions = remember(axis.xAxis) {
    valueSteps(axis.xAxis.min, axis.xAxis.max - 1, 1.0f)
  }
  val stops = temperatureChartData.yAxisFractions
  val freezingColor = AppColors.colorBackgroundGradientTempGraphTempGraph06
  val coldColor = AppColors.colorBackgroundGradientTempGraphTempGraph05
  val coolColor = AppColors.colorBackgroundGradientTempGraphTempGraph04
  val mildColor = AppColors.colorBackgroundGradientTempGraphTempGraph03
  val warmColor = AppColors.colorBackgroundGradientTempGraphTempGraph02
  val hotColor = AppColors.colorBackgroundGradientTempGraphTempGraph01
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
  // Each fill alpha is clamped to the bounds chosen above. With the flag off, a fillAlphaValue of
  // 0.05 becomes 0.1, and 0.5 becomes 0.3. Values inside the range are kept.
  val hotFill = hotColor.copy(alpha = stops.warm3.fillAlphaValue.coerceIn(aboveFreezingPoint, paddingBelowFrezzingPoint))
  val warmFill = warmColor.copy(alpha = stops.warm2.fillAlphaValue.coerceIn(aboveFreezingPoint, paddingBelowFrezzingPoint))
  val mildFill = mildColor.copy(alpha = stops.warm1Fill.fillAlphaValue.coerceIn(aboveFreezingPoint, paddingBelowFrezzingPoint))
  val coolFill = coolColor.copy(alpha = stops.cold1Fill.fillAlphaValue.coerceIn(aboveFreezingPoint, paddingBelowFrezzingPoint))
  val coldFill = coldColor.copy(alpha = stops.cold2.fillAlphaValue.coerceIn(aboveFreezingPoint, paddingBelowFrezzingPoint))
  val freezingFill = freezingColor.copy(alpha = stops.cold3.fillAlphaValue.coerceIn(aboveFreezingPoint, paddingBelowFrezzingPoint))
  val points = temperatureChartData.temperatureValues.mapIndexed { index, temperature ->
    LinePoint(xPositions[index], axis.yAxis.fractionOf(temperature))
  }

  // The background is emitted first, so the freezing line and the chart are drawn on top of it.
  Box(modifier, Alignment.TopStart, false, {
    backgroundContent()
    // A fraction outside 0 to 1 would place the line off the chart, so the line is skipped.
    if (stops.freezingPoint in 0.0..1.0) {
      FreezingPointDashedLine(stops.freezingPoint, AppColors.colorGraphAxisAccent)
    }
    val lineWidth = 4.dp
    // The line's middle stops use warm1 and cold1. The fill below uses warm1Fill and cold1Fill, so
    // the two gradients can change colour at different heights.
    val lineBrush = Brush.verticalGradient(
      stops.warm3.value to hotColor,
      stops.warm2.value to warmColor,
      stops.warm1.value to mildColor,
      stops.cold1.value to coolColor,
      stops.cold2.value to coldColor,
      stops.cold3.value to freezingColor,
    )
    val lineBrushStyle = BrushStyle(lineBrush)
    val fillBrush = Brush.verticalGradient(
      stops.warm3.value to hotFill,
      stops.warm2.value to warmFill,
      stops.warm1Fill.value to mildFill,
      stops.cold1Fill.value to coolFill,
      stops.cold2.value to coldFill,
      stops.cold3.value to freezingFill,
    )
    // The same points drive both the stroked line and the gradient fill under it.
    LineChart(points, LineStyle(lineBrushStyle, lineWidth, fill = fillBrush))
  })
}

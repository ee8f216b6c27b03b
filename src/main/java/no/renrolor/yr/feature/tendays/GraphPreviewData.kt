/*
 * Builds random sample data for the temperature, precipitation, wind and pressure charts from a
 * YAxisBO and a sample count. Each builder draws random integers inside the axis bounds and wraps
 * them in the chart data types. Temperature data also maps fixed reference temperatures to axis
 * fractions and alphas.
 */
package no.renrolor.yr.feature.tendays

import kotlin.math.roundToInt
import kotlin.random.Random

import no.renrolor.yr.domain.bo.chart.YAxisBO
import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphBO.PrecipitationChartData
import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphBO.PrecipitationChartData.PrecipitationInterval
import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphBO.PressureChartData
import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphBO.TemperatureChartData
import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphBO.TemperatureChartData.YAxisFractions
import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphBO.WindChartData
import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphBO.WindChartData.WindInterval

fun previewTemperatureChartData(
  yAxis: YAxisBO,
  amount: Int,
): TemperatureChartData {
  val minY = yAxis.min
  val maxY = yAxis.max
  // The bounds are rounded and pulled in by one, so the values stay inside the axis. For example,
  // an axis of -10.4..20.6 gives integers in -9..20.
  val temperatureValues = randomFloatValues(amount, minY.roundToInt() + 1, maxY.roundToInt() - 1)
  fun YAxisFraction(value: Float) =
    YAxisFractions.YAxisFraction(fractionWithinRange(value, minY, maxY), calculateAlpha(value, minY, maxY))
  return TemperatureChartData(
    yAxis,
    temperatureValues,
    YAxisFractions(
      freezingPoint = fractionWithinRange(0f, minY, maxY),
      warm3 = YAxisFraction(50f),
      warm2 = YAxisFraction(30f),
      warm1 = YAxisFraction(2f),
      cold1 = YAxisFraction(-2f),
      cold2 = YAxisFraction(-30f),
      cold3 = YAxisFraction(-50f),
      warm1Fill = YAxisFraction(4f),
      cold1Fill = YAxisFraction(-4f),
    )
  )
}

fun previewPrecipitationChartData(
  yAxis: YAxisBO,
  amount: Int,
): PrecipitationChartData {
  // Precipitation starts at zero, and only the top bound is pulled in by one.
  val precipitationIntervals = previewPrecipitationIntervals(amount, yAxis.max.roundToInt() - 1)
  return PrecipitationChartData(
    precipitationIntervals = precipitationIntervals,
    yAxis = yAxis,
  )
}

fun previewWindChartData(
  yAxis: YAxisBO,
  amount: Int,
): WindChartData {
  return WindChartData(
    yAxis = yAxis,
    windIntervals = previewWindIntervals(amount, yAxis.max.roundToInt() - 1)
  )
}

fun previewPressureChartData(
  yAxis: YAxisBO,
  amount: Int,
): PressureChartData {
  return PressureChartData(
    yAxis = yAxis,
    pressureValues = randomFloatValues(amount, yAxis.min.roundToInt() + 1, yAxis.max.roundToInt() - 1)
  )
}

// Produces amount + 1 values (indices 0..amount inclusive).
private fun randomFloatValues(amount: Int, minValue: Int, maxValue: Int) =
  mutableListOf<Float>().apply {
      for (i in 0..amount) {
        add((minValue..maxValue).random(Random).toFloat())
      }
  }

private fun previewPrecipitationIntervals(amount: Int, maxValue: Int) =
  mutableListOf<PrecipitationInterval>().apply {
    for (i in 0..amount) {
      // The value and the max value are drawn independently, so the max value can be lower than
      // the value.
      add((0..maxValue).random(Random).let { PrecipitationInterval(precipitationValue = it.toFloat(), precipitationMaxValue = (0..maxValue).random(Random).toFloat()) })
    }
  }

private fun previewWindIntervals(amount: Int, maxValue: Int) =
  mutableListOf<WindInterval>().apply {
    for (i in 0..amount) {
      val wind = (0..maxValue).random(Random).toFloat()
      // The max wind is two below the drawn value only when maxValue exceeds 2. For example, a
      // draw of 5 gives 3, and a draw of 0 gives -2.
      val maxWind = if (maxValue > 2) wind - 2 else wind
      // The third argument is null for indices past amount / 2. With amount 10, indices 0..5 get
      // the drawn value and indices 6..10 get null.
      add(WindInterval(0f, maxWind, if (i > amount / 2) null else wind))
    }
  }

private fun calculateAlpha(value: Float, minY: Float, maxY: Float): Float {
  // The bottom-up fraction is scaled to 0..0.3 and then clamped. For example, a value a quarter of
  // the way up gives (1 - 0.75) / 10 * 3 = 0.075, which is raised to 0.1.
  val alpha = ((1 - fractionWithinRange(value, minY, maxY)) / 10) * 3
  return alpha.coerceIn(0.1f, 0.3f)
}

/**
 * The fraction is measured from the top of the axis. With minY 0 and maxY 10, value 10 gives 0 and
 * value 0 gives 1, and values outside the axis fall outside 0..1.
 */
private fun fractionWithinRange(value: Float, minY: Float, maxY: Float): Float = 1 - ((value - minY) / (maxY - minY))

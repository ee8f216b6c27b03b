/*
 * Builds random sample data for the temperature, precipitation, wind and pressure charts from a
 * given y-axis. Each builder rounds the axis bounds, pulls them one unit inward and draws
 * whole-number values from that range, so the samples stay inside the axis. Every list has amount
 * + 1 entries because the index range 0..amount is inclusive. Temperature data also places fixed
 * thresholds on the axis through fractionWithinRange and gives each one an alpha through
 * calculateAlpha.
 */
package no.renrolor.yr.feature.graph

import kotlin.math.roundToInt
import kotlin.ranges.coerceIn
import no.renrolor.yr.domain.bo.chart.YAxisBO
import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphBO.PrecipitationChartData
import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphBO.PressureChartData
import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphBO.TemperatureChartData
import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphBO.TemperatureChartData.YAxisFractions
import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphBO.WindChartData
import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphBO.WindChartData.WindInterval

fun previewTemperatureChartData(
    yAxis: YAxisBO,
    amount: Int
): TemperatureChartData {
    // Inside with, min and max are the axis bounds. The rounded bounds must differ by at least 2,
    // or the inner range is empty and random() throws.
    with(yAxis) {
        // Thresholds beyond the axis get fractions outside 0..1. For example, 50 on a -10..30 axis
        // gives 1 − 60/40 = −0.5.
        return TemperatureChartData(
            yAxis = yAxis,
            temperatureValues = randomFloatValues(
                amount = amount,
                minValue = min.roundToInt() + 1,
                maxValue = max.roundToInt() - 1
            ),
            yAxisFractions = YAxisFractions(
                freezingPoint = fractionWithinRange(0f, min, max),
                warm3 = YAxisFractions.YAxisFraction(
                    fractionWithinRange(50f, min, max),
                    calculateAlpha(50f, min, max)
                ),
                warm2 = YAxisFractions.YAxisFraction(
                    fractionWithinRange(30f, min, max),
                    calculateAlpha(30f, min, max)
                ),
                warm1 = YAxisFractions.YAxisFraction(
                    fractionWithinRange(2f, min, max),
                    calculateAlpha(2f, min, max)
                ),
                cold1 = YAxisFractions.YAxisFraction(
                    fractionWithinRange(-2f, min, max),
                    calculateAlpha(-2f, min, max)
                ),
                cold2 = YAxisFractions.YAxisFraction(
                    fractionWithinRange(-30f, min, max),
                    calculateAlpha(-30f, min, max)
                ),
                cold3 = YAxisFractions.YAxisFraction(
                    fractionWithinRange(-50f, min, max),
                    calculateAlpha(-50f, min, max)
                ),
                warm1Fill = YAxisFractions.YAxisFraction(
                    fractionWithinRange(4f, min, max),
                    calculateAlpha(4f, min, max)
                ),
                cold1Fill = YAxisFractions.YAxisFraction(
                    fractionWithinRange(-4f, min, max),
                    calculateAlpha(-4f, min, max)
                )
            )
        )
    }
}

fun previewPrecipitationChartData(
    yAxis: YAxisBO,
    amount: Int
): PrecipitationChartData {
    // Only the upper bound is narrowed; precipitation amounts are drawn from 0 upward, whatever
    // yAxis.min is.
    val max = yAxis.max.roundToInt() - 1
    return PrecipitationChartData(
        precipitationIntervals = previewPrecipitationIntervals(amount, max),
        yAxis = yAxis
    )
}

fun previewWindChartData(
    yAxis: YAxisBO,
    amount: Int
): WindChartData {
    return WindChartData(
        yAxis = yAxis,
        windIntervals = previewWindIntervals(
            amount = amount,
            maxValue = yAxis.max.roundToInt() - 1,
        )
    )
}

fun previewPressureChartData(
    yAxis: YAxisBO,
    amount: Int
): PressureChartData {
    return PressureChartData(
        yAxis,
        randomFloatValues(
            amount = amount,
            minValue = yAxis.min.roundToInt() + 1,
            maxValue = yAxis.max.roundToInt() - 1
        )
    )
}

private fun randomFloatValues(amount: Int, minValue: Int, maxValue: Int): List<Float> {
    return (0..amount).map {
        (minValue..maxValue).random().toFloat()
    }
}

private fun previewPrecipitationIntervals(
    amount: Int,
    maxValue: Int
): List<PrecipitationChartData.PrecipitationInterval> {
    return (0..amount).map {
        // The value and the max value are drawn separately, so the max can come out below the
        // value.
        PrecipitationChartData.PrecipitationInterval(
            precipitationValue = (0..maxValue).random().toFloat(),
            precipitationMaxValue = (0..maxValue).random().toFloat()
        )
    }
}

private fun previewWindIntervals(amount: Int, maxValue: Int): List<WindInterval> {
    // Integer division: an amount of 10 gives 5, so indices 0..5 carry a gust and indices 6..10
    // get null.
    val halfOfAmount = amount / 2
    return (0..amount)
        .map {
            val value = (0..maxValue).random().toFloat()
            // Direction stays 0. When maxValue exceeds 2, speed is the draw minus 2 (a draw of 7
            // gives 5), while gust keeps the full draw.
            WindInterval(
                direction = 0f,
                speed = if (maxValue > 2) value - 2 else value,
                gust = if (it <= halfOfAmount) value else null
            )
        }
}

/**
 * Turns a threshold's fraction into an alpha clamped to 0.1..0.3. A fraction of 0 (top of the
 * axis) gives 1/10·3 = 0.3, while 0.75 gives 0.075, which is raised to 0.1.
 */
private fun calculateAlpha(value: Float, min: Float, max: Float): Float {

    return ((1 - fractionWithinRange(value, min, max)) / 10 * 3).coerceIn(0.1f, 0.3f)
}

/**
 * Gives the value's position as a fraction measured from the top, so max gives 0 and min gives 1.
 * On a -10..30 axis, 0 gives 1 − 10/40 = 0.75. If min equals max, the float division yields
 * Infinity or NaN.
 */
private fun fractionWithinRange(value: Float, min: Float, max: Float) =
    1 - (value - min) / (max - min)

/*
 * Immutable model for a forecast graph, holding the timeline (interval counts, day and hour
 * headers), weather symbols, the unit setting and one data block per chart, each chart block with
 * its own y-axis config. Temperature data is required, while precipitation, wind and pressure data
 * are nullable, so those charts can be absent. Only IntervalsData derives a value; the other types
 * just hold data.
 */
package app.forecast4

import app.forecast.model.Symbol
import app.settings.CategoryUnitSetting
import chart3.YAxisBO as YAxisConfig

data class ForecastGraphBO(
    val lastUpdated: String,
    val intervalsData: IntervalsData,
    val dayHeaders: List<DayHeader>,
    val hourHeaders: List<HourHeader>,
    val weatherSymbols: List<Symbol>,
    val unitSetting: CategoryUnitSetting,
    val temperatureChartData: TemperatureChartData,
    val precipitationChartData: PrecipitationChartData?,
    val windChartData: WindChartData?,
    val pressureChartData: PressureChartData?,
) {

    data class IntervalsData(
        val shortIntervalsAmount: Int,
        val longIntervalsAmount: Int,
        val newDayIndices: List<Int>,
    ) {
        /**
         * Derived at construction, e.g. 24 short plus 10 long gives 34; as a body property it is
         * recomputed by copy() and ignored by equals() and hashCode().
         */
        val totalIntervalsAmount: Int = shortIntervalsAmount + longIntervalsAmount
    }

    data class DayHeader(val dayOfWeek: String, val dayAndMonth: String)
    data class HourHeader(val header: String, val isLongInterval: Boolean)


    data class TemperatureChartData(
        val yAxis: YAxisConfig,
        val temperatureValues: List<Float>,
        val yAxisFractions: YAxisFractions,
    ) {
        data class YAxisFractions(
            val freezingPoint: Float,
            val warm3: YAxisFraction,
            val warm2: YAxisFraction,
            val warm1: YAxisFraction,
            val cold1: YAxisFraction,
            val cold2: YAxisFraction,
            val cold3: YAxisFraction,
            val warm1Fill: YAxisFraction,
            val cold1Fill: YAxisFraction,
        ) {
            data class YAxisFraction(val value: Float, val fillAlphaValue: Float)
        }
    }

    data class PrecipitationChartData(
        val precipitationIntervals: List<PrecipitationInterval>,
        val yAxis: YAxisConfig,
    ) {
        data class PrecipitationInterval(
            val precipitationValue: Float,
            val precipitationMaxValue: Float,
        )
    }

    data class WindChartData(
        val yAxis: YAxisConfig,
        val windIntervals: List<WindInterval>,
    ) {
        data class WindInterval(
            val direction: Float,
            val speed: Float,
            val gust: Float?,
        )
    }

    data class PressureChartData(
        val yAxis: YAxisConfig,
        val pressureValues: List<Float?>,
    )
}

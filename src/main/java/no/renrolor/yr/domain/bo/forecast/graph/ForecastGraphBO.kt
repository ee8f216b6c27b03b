/*
 * Holds the data for drawing a forecast graph as plain immutable value classes, with no logic
 * beyond one derived count. The temperature chart, headers and symbols are always required. The
 * precipitation, wind and pressure charts default to null, so a graph can be built without them.
 * Each chart pairs its own YAxisBO with its list of values.
 */
package no.renrolor.yr.domain.bo.forecast.graph

import no.renrolor.yr.domain.bo.chart.YAxisBO
import no.renrolor.yr.domain.bo.common.GenericSymbolBO
import no.renrolor.yr.domain.bo.setting.SettingsBO

data class ForecastGraphBO(
    val lastUpdated: String,
    val intervalsData: IntervalsData,
    val dayHeaders: List<DayHeader>,
    val hourHeaders: List<HourHeader>,
    val weatherSymbols: List<GenericSymbolBO>,
    val unitSetting: SettingsBO.CategoryUnitSetting,
    val temperatureChartData: TemperatureChartData,
    val precipitationChartData: PrecipitationChartData? = null,
    val windChartData: WindChartData? = null,
    val pressureChartData: PressureChartData? = null
) {

    data class IntervalsData(
        val shortIntervalsAmount: Int,
        val longIntervalsAmount: Int,
        val newDayIndices: List<Int>
    ) {
        /**
         * Recomputed on every read from the two counts, for example 24 short plus 8 long gives 32.
         * Since it is declared in the body and not in the constructor, the data class leaves it
         * out of equals, hashCode, copy and toString.
         */
        val amount: Int
            get() = shortIntervalsAmount + longIntervalsAmount
    }

    data class DayHeader(
        val dayOfWeek: String,
        val dayAndMonth: String
    )

    data class HourHeader(
        val header: String,
        val isLongInterval: Boolean
    )

    data class TemperatureChartData(
        val yAxis: YAxisBO,
        val temperatureValues: List<Float>,
        val yAxisFractions: YAxisFractions
    ) {
        /**
         * Besides freezingPoint, this holds six graded fractions, three warm and three cold, plus
         * separate fill entries for warm1 and cold1.
         */
        data class YAxisFractions(
            val freezingPoint: Float,
            val warm3: YAxisFraction,
            val warm2: YAxisFraction,
            val warm1: YAxisFraction,
            val cold1: YAxisFraction,
            val cold2: YAxisFraction,
            val cold3: YAxisFraction,
            val warm1Fill: YAxisFraction,
            val cold1Fill: YAxisFraction
        ) {
            data class YAxisFraction(
                val value: Float,
                val fillAlphaValue: Float
            )
        }
    }

    data class PrecipitationChartData(
        val precipitationIntervals: List<PrecipitationInterval>,
        val yAxis: YAxisBO
    ) {
        data class PrecipitationInterval(
            val precipitationValue: Float,
            val precipitationMaxValue: Float
        )
    }

    data class WindChartData(
        val yAxis: YAxisBO,
        val windIntervals: List<WindInterval>
    ) {
        /**
         * Direction and speed are always set, while gust is nullable, so consumers must handle
         * intervals that have no gust value.
         */
        data class WindInterval(
            val direction: Float,
            val speed: Float,
            val gust: Float?
        )
    }

    /**
     * Unlike temperature values, pressure entries are nullable, so an individual interval can have
     * no pressure reading.
     */
    data class PressureChartData(
        val yAxis: YAxisBO,
        val pressureValues: List<Float?>
    )
}

/*
 * Converts a forecast DTO into the business object behind the forecast graph. Its intervals are
 * the short intervals followed by those long intervals that start at or after the end of the last
 * short one. map checks the input and builds that combined list once. Each private helper then
 * turns one aspect of it into headers, symbols or chart data, so every per-interval list comes out
 * in the same index order. The unit settings drive value conversion and axis scaling, and the
 * outcome is wrapped in a DataResult of Empty, AppError or DataSuccess.
 */
package no.renrolor.yrcommon.mapper.forecast

import javax.inject.Inject
import kotlin.math.max
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.chart.YAxisBO
import no.renrolor.yr.domain.bo.common.DateTimeBO
import no.renrolor.yr.domain.bo.common.GenericSymbolBO
import no.renrolor.yr.domain.bo.common.WindCommonBO
import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphBO
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.domain.dto.PrecipitationDto
import no.renrolor.yr.domain.dto.PressureDto
import no.renrolor.yr.domain.dto.TemperatureDto
import no.renrolor.yr.domain.dto.WindDto
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.mapper.DateCommonBOMapper
import no.renrolor.yrcommon.mapper.HourCommonBOMapper
import no.renrolor.yrcommon.mapper.PrecipitationCommonBOMapper
import no.renrolor.yrcommon.mapper.TemperatureCommonBOMapper
import no.renrolor.yrcommon.mapper.WindCommonBOMapper
import no.renrolor.yrcommon.mapper.chart.calculateYAxisStep
import no.renrolor.yrcommon.mapper.symbol.SymbolBOMapper
import no.renrolor.yrcommon.platforminterface.PlatformResources
import no.renrolor.yrcommon.utils.extensions.isToday

class ForecastGraphBOMapper @Inject constructor(
    private val dateMapper: DateCommonBOMapper,
    private val hourMapper: HourCommonBOMapper,
    private val symbolBOMapper: SymbolBOMapper,
    private val temperatureMapper: TemperatureCommonBOMapper,
    private val precipitationMapper: PrecipitationCommonBOMapper,
    private val windMapper: WindCommonBOMapper,
    private val res: PlatformResources
) {

    /**
     * Builds the combined interval list and hands it, or its temperature, precipitation, wind and
     * pressure columns, to the helpers below, each of which yields one field of the result.
     */
    fun map(
        forecastDto: ForecastDto,
        unitSettings: SettingsBO.CategoryUnitSetting
    ): DataResult<ForecastGraphBO> {
        val shortIntervals = forecastDto.shortIntervals
        // No short intervals counts as nothing to show, so the result is Empty, not an error.
        if (shortIntervals.isEmpty()) return DataResult.Empty()

        val lastShortIntervalEnd = shortIntervals.last().end
        // The cut-off for long intervals comes from this end time, so without it there is no way
        // to join the two lists.
        val lastShortIntervalEndTime = dateMapper.convertToZonedDate(lastShortIntervalEnd)
            ?: return DataResult.Error.AppError(RuntimeException("End time of last short interval is null"))

        // Only long intervals starting at or after the end of the short intervals
        val longIntervals = forecastDto.longIntervals
            .filter { (dateMapper.convertToZonedDate(it.start) ?: return@filter false) >= lastShortIntervalEndTime }

        // Short intervals come first, and every list built from intervals relies on this order;
        // hourHeaders rebuilds the same order from the two parts.
        val intervals = shortIntervals + longIntervals
        // Too few points for a graph gives an AppError with no cause; for example, 3 short plus 1
        // long is 4 and is rejected.
        if (intervals.size < 5) return DataResult.Error.AppError(null)

        // The counts let the view tell where short intervals end and long ones begin within the
        // shared index range.
        val intervalsData = ForecastGraphBO.IntervalsData(
            shortIntervalsAmount = shortIntervals.count(),
            longIntervalsAmount = longIntervals.count(),
            newDayIndices = mapNewDayIndices(intervals)
        )

        return DataResult.Success.DataSuccess(
            ForecastGraphBO(
                lastUpdated = mapLastUpdated(forecastDto.created, unitSettings.is24HourTimeFormat),
                intervalsData = intervalsData,
                dayHeaders = mapDayHeaders(intervals),
                hourHeaders = mapHourHeaders(shortIntervals, longIntervals, unitSettings),
                weatherSymbols = mapSymbols(intervals),
                unitSetting = unitSettings,
                temperatureChartData = mapTemperatureChartData(
                    temperatureDtos = intervals.map { it.temperature },
                    tempUnit = unitSettings.temp
                ),
                precipitationChartData = mapPrecipitationChartData(
                    precipitationDtos = intervals.map { it.precipitation },
                    precipitationUnit = unitSettings.precipitation
                ),
                windChartData = mapWindChartData(
                    windDtos = intervals.map { it.wind },
                    windUnit = unitSettings.wind
                ),
                pressureChartData = mapPressureChartData(
                    pressureDtos = intervals.map { it.pressure }
                )
            )
        )
    }

    /**
     * Records each index whose start falls on a different weekday than the interval before it. For
     * example, starts Mon 22:00, Mon 23:00, Tue 00:00 give [0, 2]. Because currentDay starts at
     * -1, a non-empty list always yields index 0. A start that cannot be converted counts as day
     * 0, which no real weekday (1 to 7) equals.
     */
    private fun mapNewDayIndices(intervals: List<ForecastIntervalDto>): List<Int> {
        val newDayIndices = mutableListOf<Int>()
        var currentDay = -1
        intervals.forEachIndexed { index, intervalDto ->
            val day = dateMapper.convertToZonedDate(intervalDto.start)?.dayOfWeek?.value ?: 0
            if (day != currentDay) newDayIndices.add(index)
            currentDay = day
        }
        return newDayIndices
    }

    /**
     * Produces one header per interval, not per day, so it lines up index for index with the other
     * lists.
     */
    private fun mapDayHeaders(intervals: List<ForecastIntervalDto>): List<ForecastGraphBO.DayHeader> {
        return intervals.map {
            // Every start must convert to a date; a null here throws a NullPointerException from
            // !!.
            val time = dateMapper.convertToZonedDate(it.start)!!
            ForecastGraphBO.DayHeader(
                dayOfWeek = dateMapper.getDay(
                    date = time,
                    capitalize = false,
                    useTodayInsteadOfDate = true,
                    useTomorrowInsteadOfDate = true,
                ),
                dayAndMonth = dateMapper.mapToDateAndMonth(time)
            )
        }
    }

    /**
     * Formats each start as a short hour, flagging which entries came from long intervals; the
     * result follows the short-then-long order of intervals.
     */
    private fun mapHourHeaders(
        shortIntervals: List<ForecastIntervalDto>,
        longIntervals: List<ForecastIntervalDto>,
        unitSettings: SettingsBO.CategoryUnitSetting,
    ): List<ForecastGraphBO.HourHeader> {
        return shortIntervals
            .map {
                val time = dateMapper.convertToZonedDate(it.start)!!
                ForecastGraphBO.HourHeader(
                    header = hourMapper.formatHourShort(time, unitSettings.is24HourTimeFormat),
                    isLongInterval = false
                )
            }.plus(
                longIntervals.map {
                    val time = dateMapper.convertToZonedDate(it.start)!!
                    ForecastGraphBO.HourHeader(
                        header = hourMapper.formatHourShort(time, unitSettings.is24HourTimeFormat),
                        isLongInterval = true
                    )
                }
            )
    }

    private fun mapSymbols(intervals: List<ForecastIntervalDto>): List<GenericSymbolBO> {
        // Maps one symbol per interval, keeping the shared index order.
        return intervals.map { symbolBOMapper.mapSymbol(it.symbol) }
    }

    /**
     * Converts each temperature to the chosen unit and fits the y axis to their min and max. The
     * list cannot be empty here because map requires at least five intervals. The fixed colour
     * thresholds go through the same conversion, so they land on the same scale as the data.
     */
    private fun mapTemperatureChartData(
        temperatureDtos: List<TemperatureDto>, tempUnit: SettingsBO.TempUnits
    ): ForecastGraphBO.TemperatureChartData {
        val temperatures = temperatureDtos.map { temperatureMapper.mapToTemperature(it.value, tempUnit) }
        val yAxisMeasurement = calculateYAxisStep(5, 7, temperatures.min(), temperatures.max(), 1f)
        val minMeasurement = yAxisMeasurement.min
        val maxMeasurement = yAxisMeasurement.max

        return ForecastGraphBO.TemperatureChartData(
            yAxis = yAxisMeasurement,
            temperatureValues = temperatures,
            yAxisFractions = ForecastGraphBO.TemperatureChartData.YAxisFractions(
                freezingPoint = temperatureMapper.mapToTemperature(0f, tempUnit).fractionIn(minMeasurement, maxMeasurement),
                warm3 = mapYAxisFraction(temperatureMapper.mapToTemperature(50f, tempUnit), minMeasurement, maxMeasurement),
                warm2 = mapYAxisFraction(temperatureMapper.mapToTemperature(30f, tempUnit), minMeasurement, maxMeasurement),
                warm1 = mapYAxisFraction(temperatureMapper.mapToTemperature(2f, tempUnit), minMeasurement, maxMeasurement),
                cold1 = mapYAxisFraction(temperatureMapper.mapToTemperature(-2f, tempUnit), minMeasurement, maxMeasurement),
                cold2 = mapYAxisFraction(temperatureMapper.mapToTemperature(-30f, tempUnit), minMeasurement, maxMeasurement),
                cold3 = mapYAxisFraction(temperatureMapper.mapToTemperature(-50f, tempUnit), minMeasurement, maxMeasurement),
                warm1Fill = mapYAxisFraction(temperatureMapper.mapToTemperature(4f, tempUnit), minMeasurement, maxMeasurement),
                cold1Fill = mapYAxisFraction(temperatureMapper.mapToTemperature(-4f, tempUnit), minMeasurement, maxMeasurement)
            )
        )
    }

    /**
     * Pairs a threshold's position on the axis with an alpha derived from that same position.
     */
    private fun mapYAxisFraction(
        value: Float, min: Float, max: Float
    ): ForecastGraphBO.TemperatureChartData.YAxisFractions.YAxisFraction {
        return ForecastGraphBO.TemperatureChartData.YAxisFractions.YAxisFraction(
            value.fractionIn(min, max),
            calculateAlpha(value, min, max)
        )
    }

    private fun mapPrecipitationChartData(
        precipitationDtos: List<PrecipitationDto?>, precipitationUnit: SettingsBO.PrecipitationUnits
    ): ForecastGraphBO.PrecipitationChartData? {
        // When no interval has precipitation, the chart is left out entirely by returning null.
        if (precipitationDtos.all { it == null }) return null
        val precipitations = precipitationDtos
            .map {
                ForecastGraphBO.PrecipitationChartData.PrecipitationInterval(
                    precipitationValue = precipitationMapper.mapPrecipitationValue(it?.value, precipitationUnit),
                    precipitationMaxValue = precipitationMapper.mapPrecipitationValue(it?.max, precipitationUnit)
                )
            }

        // Each interval contributes the larger of its value and its max, so the axis also fits the
        // max bars. The axis minimum is overridden to 0, and decimals are allowed only for inches.
        val rawValues = precipitations.map { max(it.precipitationValue, it.precipitationMaxValue) }
        val yAxisMeasurement = calculateYAxisStep(
            5,
            7,
            rawValues.min(),
            rawValues.max(),
            overrideMinValue = 0f,
            enableDecimal = precipitationUnit == SettingsBO.PrecipitationUnits.Inches
        )

        return ForecastGraphBO.PrecipitationChartData(
            precipitationIntervals = precipitations,
            yAxis = yAxisMeasurement
        )
    }

    private fun mapWindChartData(
        windDtos: List<WindDto?>, windUnit: SettingsBO.WindUnits
    ): ForecastGraphBO.WindChartData? {
        // When no interval has wind data, the wind chart is null.
        if (windDtos.all { it == null }) return null

        // The result of converting 1 in the chosen unit, passed to calculateYAxisStep for the
        // axis.
        val windMultiplier = windMapper.mapWindUnit(windUnit, 1f)
        val winds = windDtos
            .map { windMapper.map(it, windUnit) }
            .map {
                // Any mapper result other than WindValuesBO becomes null. That later gives speed
                // 0, direction 0 and no gust.
                when (it) {
                    is WindCommonBO.WindValuesBO -> it
                    else -> null
                }
            }.map {
                ForecastGraphBO.WindChartData.WindInterval(
                    speed = it?.speed?.toFloat() ?: 0f,
                    gust = it?.gust?.toFloat(),
                    direction = it?.direction ?: 0f,
                )
            }
        // Speeds and gusts are pooled, with a missing gust counted as 0, so the axis spans the
        // strongest gust as well as the mean wind.
        val speedsAndGusts = winds.map { it.speed } + winds.map { it.gust ?: 0f }

        return ForecastGraphBO.WindChartData(
            yAxis = when (windUnit) {
                // Beaufort uses a fixed 0 to 12 axis in steps of 3 instead of a data-fitted one.
                SettingsBO.WindUnits.Beaufort -> YAxisBO(step = 3f, min = 0f, max = 12f)
                else -> calculateYAxisStep(
                    5,
                    7,
                    speedsAndGusts.min(),
                    speedsAndGusts.max(),
                    windMultiplier,
                    minimumMinValue = 0f
                )
            },
            windIntervals = winds
        )
    }

    private fun mapPressureChartData(pressureDtos: List<PressureDto?>): ForecastGraphBO.PressureChartData? {
        // When no interval has pressure, the pressure chart is null.
        if (pressureDtos.all { it == null }) return null
        // Pads the data range on both sides; for example, pressures of 1005 to 1020 give axis
        // bounds 1002 to 1023 before calculateYAxisStep.
        val buffer = 3

        // A null pressure is kept as null and does not count toward the minimum or maximum.
        val values = pressureDtos.map { it?.value?.toFloat() }
        return ForecastGraphBO.PressureChartData(
            yAxis = calculateYAxisStep(
                5,
                7,
                values.filterNotNull().min() - buffer,
                values.filterNotNull().max() + buffer,
                minimumMinValue = 0f
            ),
            pressureValues = values
        )
    }

    /**
     * fractionIn puts min at 1 and max at 0, so 1 minus it rises from 0 at min to 1 at max, and
     * alpha scales that by 0.3. For example, with min -10, max 20 and value 2, the fraction is 0.6
     * and alpha is 0.4 × 0.3 = 0.12. Values outside the axis are not clamped.
     */
    private fun calculateAlpha(value: Float, min: Float, max: Float) = (1 - value.fractionIn(min, max)) / 10 * 3

    // Fraction of the y axis from the top, where min is 1 and max is 0
    private fun Float.fractionIn(min: Float, max: Float) = 1 - ((this - min) / (max - min))

    private fun mapLastUpdated(
        lastUpdated: String,
        is24HourTimeFormat: Boolean
    ): String {
        // If the creation time cannot be converted, the label is an empty string.
        val updateDate = dateMapper.convertToDateTime(lastUpdated) ?: return ""

        val time = hourMapper.formatHour(updateDate, is24HourTimeFormat)
        // An update from today shows only the time; any other day is prefixed with the long
        // weekday name.
        val updatedText = if (updateDate.isToday()) {
            time
        } else {
            // ISO weekday numbers 1 to 7, with Monday as 1, become indices 0 to 6, so
            // DateTimeBO.Days entries are read Monday first.
            val day =
                res.string(DateTimeBO.Days.entries[updateDate.dayOfWeek.value - 1].longName)

            day + " " + time
        }
        // The time text, or the day plus time, is inserted into the WeatherUpdateTime string
        // resource.
        return res.string(StringsBO.WeatherUpdateTime, updatedText)
    }

}

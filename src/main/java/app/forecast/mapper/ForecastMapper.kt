/*
 * Converts a ForecastDto plus unit settings into a UiState wrapping a ForecastGraph. mapForecast
 * is the only public entry: it joins the short intervals with the long intervals that start after
 * them, rejects series that are too short, then hands the same combined list to each private
 * helper. Each helper maps one aspect of every interval: headers, symbols, temperature,
 * precipitation, wind or pressure. Each chart helper converts values to the chosen unit and builds
 * its y axis with calculateYAxis, and temperature also places reference lines as axis fractions
 * through normalize. Nothing is kept between calls beyond the injected formatters.
 */
package app.forecast.mapper

import app.core.StringProvider
import app.forecast.model.Symbol
import app.forecast.model.WindCommonBO
import app.forecast.model.Weekday
import app.forecast4.ForecastGraphBO as ForecastGraph
import app.settings.CategoryUnitSetting
import app.settings.PrecipitationUnit
import app.settings.TemperatureUnit
import app.settings.WindUnit
import app.units.DateFormatter
import app.units.PrecipitationFormatter
import app.units.TemperatureFormatter
import app.units.TimeFormatter
import app.units.WindFormatter
import chart.computeAxis as calculateYAxis
import chart3.YAxisBO as YAxisConfig
import flowextensions.isToday
import kotlin.math.max
import mapping.symbol.SymbolTextMapper
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.domain.dto.PrecipitationDto
import no.renrolor.yr.domain.dto.PressureDto
import no.renrolor.yr.domain.dto.TemperatureDto
import no.renrolor.yr.domain.dto.WindDto
import strings.StringKey
import ui.state.UiState

class ForecastMapper(
    private val dateMapper: DateFormatter,
    private val hourMapper: TimeFormatter,
    private val symbolBOMapper: SymbolTextMapper,
    private val temperatureMapper: TemperatureFormatter,
    private val precipitationMapper: PrecipitationFormatter,
    private val windMapper: WindFormatter,
    private val res: StringProvider,
) {

    // Position of value within min..max, scaled down to the range 0..0.3
    private fun normalizeToScale(value: Float, min: Float, max: Float): Float {
        // Because normalize is 1 at min, 1 - normalize gives the position up from min; e.g. a
        // value at the midpoint gives 0.5 / 10 * 3 = 0.15, and one at max gives 0.3.
        val maxScale = 3f
        return (1 - normalize(min, max, value)) / 10f * maxScale
    }

    // 1 at min, 0 at max
    private fun normalize(min: Float, max: Float, value: Float): Float {
        // Example: min -10, max 10, value 5 gives 1 - 15/20 = 0.25; values outside the range fall
        // below 0 or above 1, and min equal to max divides by zero in Float math.
        return 1 - (value - min) / (max - min)
    }

    private fun mapDays(intervals: List<ForecastIntervalDto>): List<ForecastGraph.DayHeader> {
        // Produces one header per interval, not per day, so the list lines up index by index with
        // the other per-interval lists.
        return intervals.map {
            ForecastGraph.DayHeader(
                dayOfWeek = dateMapper
                    .formatRelativeDate(it.start, useShortName = false,
                        useTodayInsteadOfDate = true,
                        capitalize = true),
                dayAndMonth = dateMapper.formatDayMonth(it.start, useShortName = true),
            )
        }
    }

    private fun mapHourItems(shortIntervals: List<ForecastIntervalDto>, longIntervals: List<ForecastIntervalDto>, unitSettings: CategoryUnitSetting): List<ForecastGraph.HourHeader> {
        // Short intervals are flagged false and long ones true, concatenated in the same order as
        // the combined interval list in mapForecast.
        val t = shortIntervals.map {ForecastGraph.HourHeader(hourMapper.formatHourZoned(it.start, unitSettings.is24HourTimeFormat), false)}
        val t2 = longIntervals.map { ForecastGraph.HourHeader(hourMapper.formatHourZoned(it.start, unitSettings.is24HourTimeFormat), true)}
        return t + t2
    }

    private fun formatLastUpdated(lastUpdated: String, is24HourTimeFormat: Boolean): String {
        // A timestamp that fails to parse yields an empty label instead of an exception.
        val dateTime = dateMapper.parseLocalDateTime(lastUpdated) ?: return ""
        val time = hourMapper.formatLocalTime(dateTime, is24HourTimeFormat)
        // dayOfWeek.value runs from 1 for Monday to 7, so subtracting one gives a zero-based index
        // into Weekday.entries; updates from today show only the time.
        val dateText = if (isToday(dateTime)) time else "${res.getFormattedString(Weekday.entries[dateTime.dayOfWeek.value - 1].longName)} $time"
        return res.getFormattedString(StringKey.WeatherUpdateTime, dateText)
    }

    private fun findDayStartIndices(intervals: List<ForecastIntervalDto>): List<Int> {
        // Seeded with -1, which no weekday value matches, so index 0 is always recorded; e.g.
        // starts Mon 22:00, Mon 23:00, Tue 00:00 give [0, 2].
        var previousDay = -1
        return intervals.foldIndexed(mutableListOf()) { index, acc, interval ->
            val day = interval.start.dayOfWeek.value
            if (day != previousDay) {
                acc.add(index)
            }
            previousDay = day
            acc
        }
    }

    private fun mapPrecipitation(precipitationDtos: List<PrecipitationDto?>, precipitationUnit: PrecipitationUnit): ForecastGraph.PrecipitationChartData? {
        // With no precipitation anywhere the chart is omitted; otherwise null entries still
        // produce an interval so indices stay aligned.
        if (precipitationDtos.none { it != null }) return null
        val precipitationIntervals = precipitationDtos.map { ForecastGraph.PrecipitationChartData.PrecipitationInterval(
            precipitationMapper.toUnitValue(it?.value, precipitationUnit),
            precipitationMapper.toUnitValue(it?.max, precipitationUnit)
        ) }
        // Each interval contributes the larger of its value and its max, so the axis fits the
        // tallest bar; decimals are enabled only for inches.
        val yAxis = calculateYAxis(
            minYlabelCount = 5,
            maxYlabelCount = 7,
            minDataSetValue = precipitationIntervals.map { max(it.precipitationMaxValue, it.precipitationValue) }.min(),
            maxDataSetValue = precipitationIntervals.map { max(it.precipitationMaxValue, it.precipitationValue) }.max(),
            valuePadding = 0.0f,
            enableDecimal = precipitationUnit == PrecipitationUnit.Inches)
        return ForecastGraph.PrecipitationChartData(precipitationIntervals, yAxis)
    }

    private fun mapPressure(pressureDtos: List<PressureDto?>): ForecastGraph.PressureChartData? {
        if (pressureDtos.none { it != null }) return null
        // Null pressures stay null so the list stays aligned with the intervals; the axis spans
        // only the pressures present.
        val pressures = pressureDtos.map { it?.value?.toFloat() }
        // The 3-unit margin keeps the line off the edges; e.g. pressures 1005..1020 feed the axis
        // 1002..1023.
        val yAxis = calculateYAxis(
            minYlabelCount = 5,
            maxYlabelCount = 7,
            minDataSetValue = pressures.filterNotNull().min() - 3f,
            maxDataSetValue = pressures.filterNotNull().max() + 3f,
            minimumMaxValue = 0.0f)
        return ForecastGraph.PressureChartData(yAxis, pressures)
    }

    private fun mapSymbols(intervals: List<ForecastIntervalDto>): List<Symbol> {
        return intervals.map { symbolBOMapper.fromSymbolDto(it.symbol) }
    }

    private fun mapTemperature(temperatureDtos: List<TemperatureDto>, tempUnit: TemperatureUnit): ForecastGraph.TemperatureChartData {
        // min and max below throw on an empty list; mapForecast calls this only after checking for
        // at least five intervals.
        val temperatures: List<Float> = temperatureDtos.map { temperatureMapper.convertValue(it.value, tempUnit) }
        val yAxis = calculateYAxis(
            minYlabelCount = 5,
            maxYlabelCount = 7,
            minDataSetValue = temperatures.min(),
            maxDataSetValue = temperatures.max())
        // Since normalize is 1 at the axis min, this is the zero line's fraction measured from the
        // top; e.g. an axis of -10..10 puts it at 0.5.
        val zeroDegreeLine = normalize(yAxis.min, yAxis.max, temperatureMapper.convertValue(0f, tempUnit))
        // The arguments are positional, so this order of reference temperatures (zero line, 50,
        // 30, 2, -2, -30, -50, 4, -4) must match the YAxisFractions constructor.
        val lines = ForecastGraph.TemperatureChartData.YAxisFractions(
            zeroDegreeLine,
            toScaledPoint(temperatureMapper.convertValue(50f, tempUnit), yAxis.min, yAxis.max),
            toScaledPoint(temperatureMapper.convertValue(30f, tempUnit), yAxis.min, yAxis.max),
            toScaledPoint(temperatureMapper.convertValue(2f, tempUnit), yAxis.min, yAxis.max),
            toScaledPoint(temperatureMapper.convertValue(-2f, tempUnit), yAxis.min, yAxis.max),
            toScaledPoint(temperatureMapper.convertValue(-30f, tempUnit), yAxis.min, yAxis.max),
            toScaledPoint(temperatureMapper.convertValue(-50f, tempUnit), yAxis.min, yAxis.max),
            toScaledPoint(temperatureMapper.convertValue(4f, tempUnit), yAxis.min, yAxis.max),
            toScaledPoint(temperatureMapper.convertValue(-4f, tempUnit), yAxis.min, yAxis.max),
        )
        return ForecastGraph.TemperatureChartData(yAxis = yAxis, temperatureValues = temperatures, yAxisFractions = lines)
    }

    private fun mapWind(windDtos: List<WindDto?>, windUnit: WindUnit): ForecastGraph.WindChartData? {
        if (windDtos.none { it != null }) return null
        val roundToUnit = windMapper.convertSpeed(windUnit, 1.0f)
        val windIntervals: List<ForecastGraph.WindChartData.WindInterval> = windDtos.map {
            // Any wind state that is not WindValuesBO is drawn as direction 0 and speed 0 with no
            // gust.
            val wind = windMapper.toWindState(it, windUnit)
            ForecastGraph.WindChartData.WindInterval(
                direction = (wind as? WindCommonBO.WindValuesBO)?.direction ?: 0f,
                speed = (wind as? WindCommonBO.WindValuesBO)?.speed?.toFloat() ?: 0f,
                gust = (wind as? WindCommonBO.WindValuesBO)?.gust?.toFloat()
            )
        }
        // Speeds and gusts are pooled so the axis covers the highest gust; a missing gust counts
        // as 0.
        val values = (windIntervals.map { it.speed } + windIntervals.map { it.gust ?: 0f })
        // Beaufort always uses a fixed 0..12 scale
        val yAxis = when (windUnit) {
            WindUnit.Beaufort -> YAxisConfig(0f, 12f, 3f)
            else -> calculateYAxis(
                minYlabelCount = 5,
                maxYlabelCount = 7,
                minDataSetValue = values.min(),
                maxDataSetValue = values.max(),
                minimumMaxValue = 0.0f
            )
        }

        return ForecastGraph.WindChartData(yAxis = yAxis, windIntervals = windIntervals)
    }

    private fun toScaledPoint(value: Float, min: Float, max: Float): ForecastGraph.TemperatureChartData.YAxisFractions.YAxisFraction {
        // Pairs the axis fraction with the 0..0.3 scale for the same value; e.g. axis 0..20 and
        // value 5 give 0.75 and (1 - 0.75) / 10 * 3 = 0.075.
        return ForecastGraph.TemperatureChartData.YAxisFractions.YAxisFraction(normalize(min, max, value), normalizeToScale(value, min, max))
    }


    fun mapForecast(forecastDto: ForecastDto, unitSettings: CategoryUnitSetting): UiState<ForecastGraph> {
        val shortIntervals = forecastDto.shortIntervals
        // With no short intervals there is nothing to show, so Empty is returned before last()
        // could throw.
        if (shortIntervals.isEmpty()) { return UiState.Empty() }
        val shortIntervalLast = shortIntervals.last()
        // Long intervals that overlap the short ones are dropped, so each time slot appears only
        // once.
        val longIntervals = forecastDto.longIntervals.filter { it.start >= shortIntervalLast.end }
        val intervals = shortIntervals + longIntervals

        // Fewer than five combined intervals is treated as an error rather than drawn.
        if (intervals.size < 5) { return UiState.Error.AppError(null)}

        // Records how many intervals are short and long, plus where each day starts, as indices
        // into the combined list.
        val i = ForecastGraph.IntervalsData(shortIntervals.size, longIntervals.size, findDayStartIndices(intervals))

        val data = ForecastGraph(
            formatLastUpdated(forecastDto.created, unitSettings.is24HourTimeFormat),
            intervalsData = i,
            dayHeaders = mapDays(intervals),
            hourHeaders = mapHourItems(shortIntervals, longIntervals, unitSettings),
            weatherSymbols = mapSymbols(intervals),
            unitSetting = unitSettings,
            temperatureChartData = mapTemperature(intervals.map { it.temperature }, unitSettings.temp),
            precipitationChartData = mapPrecipitation(intervals.map { it.precipitation }, unitSettings.precipitation),
            windChartData = mapWind(intervals.map { it.wind }, unitSettings.wind),
            pressureChartData = mapPressure(intervals.map { it.pressure })
        )
        return UiState.Success(data)
    }
}

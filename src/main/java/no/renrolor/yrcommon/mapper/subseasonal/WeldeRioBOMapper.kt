/*
 * Turns a sub-seasonal forecast into a display state: weekly sections of day rows with temperature
 * bars and precipitation chances, legend strings, colour-edge fractions for the temperature bar,
 * and an "updated" label. map first flattens the week groups into one day list. It then scans
 * every day for the overall lowest and highest temperature in the user's unit. Each day is mapped
 * against that range, and a section is closed at every Sunday and at the last day. The range start
 * and width are passed to both the per-day bars and the colour edges, so everything is drawn on
 * one shared scale. An unavailable status returns NoForecast before any mapping.
 */
package no.renrolor.yrcommon.mapper.subseasonal

import java.time.DayOfWeek
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round
import kotlin.math.roundToInt
import no.renrolor.yr.domain.bo.common.DateTimeBO
import no.renrolor.yr.domain.bo.setting.SettingsBO
import forecast.TemperatureBarFractions
import forecast.ForecastState as WeldeRioForecastBO
import forecast.WeldeRioInterval
import forecast.WeldeRioPrecipitation
import forecast.WeldeRioPrecipitationDefinitions
import forecast.WeldeRioSection
import forecast.WeldeRioTemperature
import forecast.WeldeRioTemperatureText
import no.renrolor.yr.domain.dto.StatusCodeDto
import no.renrolor.yr.domain.dto.subseasonal.SubSeasonalDayIntervalDto
import no.renrolor.yr.domain.dto.subseasonal.SubSeasonalForecastDto
import no.renrolor.yr.domain.resources.ColorBO
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.mapper.DateCommonBOMapper
import no.renrolor.yrcommon.mapper.HourCommonBOMapper
import no.renrolor.yrcommon.mapper.PrecipitationCommonBOMapper
import no.renrolor.yrcommon.mapper.TemperatureCommonBOMapper
import no.renrolor.yrcommon.platforminterface.PlatformResources
import no.renrolor.yrcommon.utils.extensions.isToday

class WeldeRioBOMapper @Inject constructor(
    private val dateMapper: DateCommonBOMapper,
    private val hourMapper: HourCommonBOMapper,
    private val temperatureMapper: TemperatureCommonBOMapper,
    private val precipitationMapper: PrecipitationCommonBOMapper,
    private val res: PlatformResources,
) {
    companion object {
        /**
         * Millimetre values get one decimal and inch values two. Both are used in the legend and
         * in the accessibility text, and both are formatted with the default locale, so the
         * decimal separator follows the device.
         */
        private const val formatMilimeter = "%.1f"
        private const val formatInches = "%.2f"
    }

    fun map(dto: SubSeasonalForecastDto, unitSettings: SettingsBO.CategoryUnitSetting): WeldeRioForecastBO {
        if (dto.status.code == StatusCodeDto.Unavailable) {
            return WeldeRioForecastBO.NoForecast
        }

        val temperatureUnit = unitSettings.temp
        val precipitationUnit = unitSettings.precipitation

        val is24HourTimeFormat = unitSettings.is24HourTimeFormat

        // Keeps the order of weeks, then the order of days within each week. Section cutting and
        // week numbering below rely on this order.
        val allDayIntervalsForecast = dto.sevenDayIntervals.fold(mutableListOf<SubSeasonalDayIntervalDto>()) { acc, item ->
            acc.addAll(item.dayIntervals)
            acc
        }

        // The fold starts at null so the first day seeds the minimum. For converted minimums 2.3,
        // -1.4 and 5.0 it yields -1.4. An empty list gives 0f. The unrounded converted values are
        // used here, while the day bars use rounded values.
        val temperatureMinRange = allDayIntervalsForecast.fold<SubSeasonalDayIntervalDto, Float?>(
            null,
        ) { lowest, next ->
            min(lowest ?: temperatureMapper.mapToTemperature(next.airTemperatureMin, temperatureUnit), temperatureMapper.mapToTemperature(next.airTemperatureMin, temperatureUnit))
        } ?: 0f

        // An empty list gives 1f, so together with the 0f minimum the width is 1 and no division
        // by zero occurs.
        val temperatureMaxRange = allDayIntervalsForecast.fold<SubSeasonalDayIntervalDto, Float?>(
            null,
        ) { highest, next ->
            max(highest ?: temperatureMapper.mapToTemperature(next.airTemperatureMax, temperatureUnit), temperatureMapper.mapToTemperature(next.airTemperatureMax, temperatureUnit))
        } ?: 1f

        // The denominator for every bar fraction. For example, a minimum of -3.5 and a maximum of
        // 12.5 give a width of 16.
        val temperatureTotalRangeWidth = temperatureMaxRange - temperatureMinRange

        // A var because it is replaced by a new list after each section is closed. The closed
        // section keeps a reference to the old list.
        var currentSectionDays: MutableList<WeldeRioInterval> = mutableListOf()
        val sections = mutableListOf<WeldeRioSection>()

        allDayIntervalsForecast.forEach { dayForecast ->
            val date = dateMapper.convertToZonedDate(dayForecast.time)
            // Days whose time cannot be converted are skipped entirely and never appear in any
            // section.
            if (date != null) {
                currentSectionDays.add(
                    mapWeldeRioInterval(
                        dayForecast,
                        date,
                        temperatureUnit,
                        precipitationUnit,
                        temperatureMinRange,
                        temperatureTotalRangeWidth,
                    ),
                )

                // A week section ends on Sunday, or at the element equal to the last flattened
                // day. A final section can therefore be shorter than seven days.
                if (date.dayOfWeek == DayOfWeek.SUNDAY || dayForecast == allDayIntervalsForecast.last()) {
                    // Week numbers are matched to sections by index, so the first section takes
                    // weekNumbers[0]. A missing entry falls back to 0.
                    val sectionNumber = dto.weekNumbers.getOrNull(sections.size) ?: 0
                    sections.add(
                        WeldeRioSection(
                            res.string(StringsBO.WeekNumber, sectionNumber),
                            currentSectionDays,
                        ),
                    )
                    // A fresh list is needed rather than clear(), because clearing would also
                    // empty the section just added.
                    currentSectionDays = mutableListOf()
                }
            }
        }

        val temperatureBarFractions = calculateTemperatureBarFractions(temperatureTotalRangeWidth, temperatureMinRange, temperatureUnit)

        return WeldeRioForecastBO.WeldeRio(
            sections,
            temperatureBarFractions,
            mapPrecipitationDefinitions(precipitationUnit),
            mapLastUpdated(dto.updated, is24HourTimeFormat),
        )
    }

    /**
     * Builds the two legend labels from fixed thresholds of 0.5 and 10.0 converted to the user's
     * unit. The first label is the range "low-high" with the unit notation, the second is the
     * upper value alone. In millimetres this gives "0.5-10.0" and "10.0", each followed by the
     * unit.
     */
    private fun mapPrecipitationDefinitions(precipitationUnit: SettingsBO.PrecipitationUnits): WeldeRioPrecipitationDefinitions {
        val definition95 = precipitationMapper.mapPrecipitationValue(10.0f, precipitationUnit)
        val definition50 = precipitationMapper.mapPrecipitationValue(0.5f, precipitationUnit)
        val definition95ValueString = when (precipitationUnit) {
            SettingsBO.PrecipitationUnits.Inches -> formatInches.format(definition95)
            SettingsBO.PrecipitationUnits.Millimeter -> formatMilimeter.format(definition95)
        }
        val definition50ValueString = when (precipitationUnit) {
            SettingsBO.PrecipitationUnits.Inches -> formatInches.format(definition50)
            SettingsBO.PrecipitationUnits.Millimeter -> formatMilimeter.format(definition50)
        }
        val definitionValuesString = "$definition50ValueString-$definition95ValueString"

        val unitString = when (precipitationUnit) {
            SettingsBO.PrecipitationUnits.Inches -> res.string(StringsBO.PrecipitationUnitInchesNotation)
            SettingsBO.PrecipitationUnits.Millimeter -> res.string(StringsBO.PrecipitationUnitMmNotation)
        }

        return WeldeRioPrecipitationDefinitions(
            "$definitionValuesString $unitString",
            "$definition95ValueString $unitString",
        )
    }

    /**
     * Returns an empty string when the time cannot be converted. Otherwise it shows the hour alone
     * for today, or the weekday name followed by the hour for any other day, wrapped in the
     * "updated" string.
     */
    private fun mapLastUpdated(updated: ZonedDateTime?, is24HourTimeFormat: Boolean): String {
        val dateTime = dateMapper.convertToDateTime(updated) ?: return ""
        val lastUpdated = hourMapper.formatHour(dateTime, is24HourTimeFormat).let { hour ->
            if (!dateTime.isToday()) {
                // dayOfWeek.value runs from 1 for Monday to 7 for Sunday, so subtracting 1 turns
                // Monday into index 0.
                val todayOrDay = DateTimeBO.Days.entries[dateTime.dayOfWeek.value - 1].longName
                "${res.string(todayOrDay)} $hour"
            } else {
                hour
            }
        }
        return res.string(StringsBO.TwentyOneForecastUpdated, lastUpdated)
    }

    /**
     * Builds one day row. The weekday is abbreviated unless the device is a tablet, and Saturday
     * and Sunday are flagged as weekend.
     */
    private fun mapWeldeRioInterval(
        dayInterval: SubSeasonalDayIntervalDto,
        date: ZonedDateTime,
        temperatureUnit: SettingsBO.TempUnits,
        precipitationUnit: SettingsBO.PrecipitationUnits,
        temperatureMinRange: Float,
        temperatureTotalRangeWidth: Float,
    ) = WeldeRioInterval(
        dayOfWeek = dateMapper.getDay(date, forceAbbreviation = !res.isTablet()),
        dayOfMonth = date.dayOfMonth.toString(),
        isWeekend = date.dayOfWeek == DayOfWeek.SATURDAY || date.dayOfWeek == DayOfWeek.SUNDAY,
        temperature =
        mapTemperature(
            dayInterval,
            temperatureUnit,
            temperatureTotalRangeWidth,
            temperatureMinRange,
        ),
        precipitation = mapPrecipitation(dayInterval),
        accessibilityText =
        mapAccessibilityText(
            dayInterval,
            date,
            temperatureUnit,
            precipitationUnit,
        ),
    )

    /**
     * Width and offset are fractions of the shared range. With a range start of -3.5 and a width
     * of 16, a day running from 2 to 9 gets a width of 7/16 = 0.4375 and an offset of 5.5/16 =
     * 0.34375.
     */
    private fun mapTemperature(
        dayInterval: SubSeasonalDayIntervalDto,
        temperatureUnit: SettingsBO.TempUnits,
        temperatureTotalRangeWidth: Float,
        temperatureMinRange: Float,
    ): WeldeRioTemperature {
        // Zero is passed through the same conversion as the day values, so the warm check compares
        // numbers in the same unit. A value is warm only when it lies strictly above this
        // converted zero.
        val zeroTemperature = temperatureMapper.mapToTemperature(0f, temperatureUnit)
        val temperatureMin: Int = temperatureMapper.mapToTemperature(dayInterval.airTemperatureMin, temperatureUnit).roundToInt()
        val temperatureMax: Int = temperatureMapper.mapToTemperature(dayInterval.airTemperatureMax, temperatureUnit).roundToInt()

        return WeldeRioTemperature(
            percentageWidthExpected = (temperatureMax - temperatureMin) / temperatureTotalRangeWidth,
            xOffsetExpected = (temperatureMin - temperatureMinRange) / temperatureTotalRangeWidth,
            minExpectedText = WeldeRioTemperatureText(
                res.string(StringsBO.Degrees, temperatureMin),
                isWarm = temperatureMin > zeroTemperature,
            ),
            maxExpectedText = WeldeRioTemperatureText(
                res.string(StringsBO.Degrees, temperatureMax),
                isWarm = temperatureMax > zeroTemperature,
            ),
        )
    }

    private fun calculateTemperatureBarFractions(
        temperatureTotalRangeWidth: Float,
        temperatureMinRange: Float,
        temperatureUnit: SettingsBO.TempUnits,
    ): TemperatureBarFractions {
        // The six fixed edges are converted to the user's unit, despite the Celsius names, before
        // being placed on the shared scale. With a start of -3.5 and a width of 16, the edge at 4
        // lands at 0.46875 and the edge at -4 at -0.03125. Edges outside the forecast range fall
        // below 0 or above 1.
        val maxEdgeCelsius = temperatureMapper.mapToTemperature(50f, temperatureUnit)
        val orangeEdgeCelsius = temperatureMapper.mapToTemperature(30f, temperatureUnit)
        val redEdgeCelsius = temperatureMapper.mapToTemperature(4f, temperatureUnit)
        val blueEdgeCelsius = temperatureMapper.mapToTemperature(-4f, temperatureUnit)
        val purpleEdgeCelsius = temperatureMapper.mapToTemperature(-30f, temperatureUnit)
        val minEdgeCelsius = temperatureMapper.mapToTemperature(-50f, temperatureUnit)

        val tempBarFractions = TemperatureBarFractions(
            calculateFractionWithinRange(temperatureTotalRangeWidth, temperatureMinRange, maxEdgeCelsius),
            calculateFractionWithinRange(temperatureTotalRangeWidth, temperatureMinRange, orangeEdgeCelsius),
            calculateFractionWithinRange(temperatureTotalRangeWidth, temperatureMinRange, redEdgeCelsius),
            calculateFractionWithinRange(temperatureTotalRangeWidth, temperatureMinRange, blueEdgeCelsius),
            calculateFractionWithinRange(temperatureTotalRangeWidth, temperatureMinRange, purpleEdgeCelsius),
            calculateFractionWithinRange(temperatureTotalRangeWidth, temperatureMinRange, minEdgeCelsius),
        )

        return tempBarFractions
    }

    /**
     * A linear position: 0 at start and 1 at start plus range.
     */
    private fun calculateFractionWithinRange(range: Float, start: Float, value: Float): Float {
        return (value - start) / range
    }

    /**
     * Each probability is rounded to a multiple of five, then scaled to 0..1. For example, 37
     * becomes 35, then 0.35.
     */
    private fun mapPrecipitation(dayInterval: SubSeasonalDayIntervalDto) = WeldeRioPrecipitation(
        probabilityOfPrecipitation = roundToNearestMultipleOfFive(dayInterval.probabilityOfPrecipitation) / 100f,
        probabilityOfHeavyPrecipitation = roundToNearestMultipleOfFive(dayInterval.probabilityOfHeavyPrecipitation) / 100f,
    )

    /**
     * kotlin.math.round rounds ties to even, so 37 → 7.4 → 35, 12.5 → 2.5 → 10, and 17.5 → 3.5 →
     * 20.
     */
    private fun roundToNearestMultipleOfFive(value: Float) = 5 * round(value / 5)

    /**
     * Builds the spoken summary from the same rounded temperatures and probabilities as the visual
     * row, so what is read matches what is shown. Arguments are passed as date, max, min, chance,
     * heavy chance, amount. This order must match the placeholders in the string resource.
     */
    private fun mapAccessibilityText(
        dayInterval: SubSeasonalDayIntervalDto,
        date: ZonedDateTime,
        temperatureUnit: SettingsBO.TempUnits,
        precipitationUnit: SettingsBO.PrecipitationUnits,
    ): String {
        val dateString = dateMapper.mapToDayDateAndMonth(date)
        val temperatureMin: Int = temperatureMapper.mapToTemperature(dayInterval.airTemperatureMin, temperatureUnit).roundToInt()
        val temperatureMax: Int = temperatureMapper.mapToTemperature(dayInterval.airTemperatureMax, temperatureUnit).roundToInt()
        val maxTempString = res.string(StringsBO.Degrees, temperatureMax)
        val minTempString = res.string(StringsBO.Degrees, temperatureMin)
        // The rounded float is turned into a whole percent string, such as "35".
        val probabilityString = roundToNearestMultipleOfFive(dayInterval.probabilityOfPrecipitation).roundToInt().toString()
        val heavyProbabilityString = roundToNearestMultipleOfFive(dayInterval.probabilityOfHeavyPrecipitation).roundToInt().toString()

        // Uses the full unit name here, unlike the short notation used in the legend.
        val unit =
            when (precipitationUnit) {
                SettingsBO.PrecipitationUnits.Inches -> res.string(StringsBO.PrecipitationUnitInches)
                SettingsBO.PrecipitationUnits.Millimeter -> res.string(StringsBO.PrecipitationUnitMm)
            }

        // The heavy-precipitation amount is the same 10.0 threshold as the legend's upper value,
        // formatted the same way.
        val amountString =
            precipitationMapper.mapPrecipitationValue(10.0f, precipitationUnit).let {
                when (precipitationUnit) {
                    SettingsBO.PrecipitationUnits.Inches -> "${formatInches.format(it)} $unit"
                    SettingsBO.PrecipitationUnits.Millimeter -> "${formatMilimeter.format(it)} $unit"
                }
            }

        return res.string(
            StringsBO.WeldeRioIntervalAccessibilityText,
            dateString,
            maxTempString,
            minTempString,
            probabilityString,
            heavyProbabilityString,
            amountString,
        )
    }
}

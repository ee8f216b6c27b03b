/*
 * Turns a sub-seasonal forecast DTO into a ForecastState for the WeldeRio view, converting every
 * value with the caller's unit settings. mapForecast returns NoForecast when the status is
 * Unavailable. Otherwise it flattens the weekly day intervals and finds one converted
 * minimum/maximum temperature window. Each day's temperature bar and the gradient stops are
 * expressed as fractions of that window, so the window must be known before any day is mapped.
 * Days are grouped into sections that close at each Sunday and at the final day, and each section
 * takes the next week number in order; the legend and last-updated text depend only on the units
 * and the update time.
 */
package forecast.subseasonal

import app.core.StringProvider
import app.forecast.model.Weekday
import app.settings.CategoryUnitSetting
import app.settings.PrecipitationUnit
import app.settings.TemperatureUnit
import app.units.DateFormatter
import app.units.PrecipitationFormatter
import app.units.TemperatureFormatter
import app.units.TimeFormatter
import flowextensions.RelativeDayCheck
import forecast.ForecastState
import forecast.TemperatureBarFractions
import forecast.WeldeRioInterval
import forecast.WeldeRioPrecipitation
import forecast.WeldeRioPrecipitationDefinitions
import forecast.WeldeRioSection
import forecast.WeldeRioTemperature
import forecast.WeldeRioTemperatureText
import java.time.DayOfWeek
import java.time.ZonedDateTime
import kotlin.math.round
import kotlin.math.roundToInt
import no.renrolor.yr.domain.dto.StatusCodeDto
import no.renrolor.yr.domain.dto.subseasonal.SubSeasonalDayIntervalDto
import no.renrolor.yr.domain.dto.subseasonal.SubSeasonalForecastDto
import strings.StringKey.Degrees
import strings.StringKey.PrecipitationUnitInches
import strings.StringKey.PrecipitationUnitInchesNotation
import strings.StringKey.PrecipitationUnitMm
import strings.StringKey.PrecipitationUnitMmNotation
import strings.StringKey.WeldeRioIntervalAccessibilityText
import strings.StringKey.TwentyOneForecastUpdated
import strings.StringKey.WeekNumber

/**
 * Maps Sub-seasonal forecast data from backend DTO to local domain models.
 */
class SubSeasonalForecastMapper(
    private val dateMapper: DateFormatter,
    private val hourMapper: TimeFormatter,
    private val temperatureMapper: TemperatureFormatter,
    private val precipitationMapper: PrecipitationFormatter,
    private val resources: StringProvider
) {
    /**
     * Inch values are printed with two decimals and millimeter values with one, both in the
     * accessibility text and in the legend.
     */
    private val oneDecimalFormat = "%.1f"
    private val twoDecimalFormat = "%.2f"

    /**
     * Normalizes a value against the component's visible wedge window.
     * Values at the minimum return 0 and values at minimum + totalRange return 1.
     */
    private fun normalize(range: Float, min: Float, value: Float) = (value - min) / range

    /**
     * Calculates temperature gradient bar fractions based on the total temperature range and minimum temperature.
     *
     * The gradient stops are the fixed values 50, 30, 0, -4, -30 and -50, converted to the given unit.
     *
     * @return TemperatureBarFractions object containing warm and cold gradient stops.
     */
    private fun temperatureGradient(totalRange: Float, minRange: Float, tempUnit: TemperatureUnit) : TemperatureBarFractions {
        // The stops are fixed on one scale and converted here, so they line up with the window,
        // which is built from converted temperatures as well.
        val warmFarLast = temperatureMapper.convertValue(50f, tempUnit)
        val warmFarBefore = temperatureMapper.convertValue(30f, tempUnit)
        val warmNear = temperatureMapper.convertValue(0f, tempUnit)
        val coldNear = temperatureMapper.convertValue(-4f, tempUnit)
        val coldFarBefore = temperatureMapper.convertValue(-30f, tempUnit)
        val coldFarLast = temperatureMapper.convertValue(-50f, tempUnit)

        // Stops outside the window fall outside 0..1. For example, with a window from -10 to 30
        // (range 40), 0 gives 0.25, -4 gives 0.15, 30 gives 1.0, 50 gives 1.5 and -30 gives -0.5.
        val warmFarLastFraction = normalize(totalRange, minRange, warmFarLast)
        val warmFarBeforeFraction = normalize(totalRange, minRange, warmFarBefore)
        val warmNearFraction = normalize(totalRange, minRange, warmNear)
        val coldNearFraction = normalize(totalRange, minRange, coldNear)
        val coldFarBeforeFraction = normalize(totalRange, minRange, coldFarBefore)
        val coldFarLastFraction = normalize(totalRange, minRange, coldFarLast)

        return TemperatureBarFractions(warmFarLastFraction, warmFarBeforeFraction, warmNearFraction, coldNearFraction, coldFarBeforeFraction, coldFarLastFraction)
    }

    /**
     * Generates an accessibility text for the given sub-seasonal day interval.
     * @return A formatted string containing the date, temperature range, precipitation probabilities, and heavy precipitation threshold.
     */
    private fun intervalAccessibilityText(
        dayInterval: SubSeasonalDayIntervalDto,
        date: ZonedDateTime,
        tempUnit: TemperatureUnit,
        precipitationUnit: PrecipitationUnit
    ): String {
        // The temperatures are rounded to whole degrees for speech. The precipitation chances go
        // through the same rounding to five as precipitationProbabilities but stay in percent, so
        // 37 is read as "35".
        val dateText = dateMapper.formatRelativeDate(date)
        val minTemperature = temperatureMapper.convertValue(dayInterval.airTemperatureMin, tempUnit).roundToInt()
        val maxTemperature = temperatureMapper.convertValue(dayInterval.airTemperatureMax, tempUnit).roundToInt()
        val precProbability = roundToNearestFive(dayInterval.probabilityOfPrecipitation).roundToInt()
        val extremePrecProbability = roundToNearestFive(dayInterval.probabilityOfHeavyPrecipitation).roundToInt()
        // The heavy-precipitation threshold is the same fixed 10 that precipitationLegend uses as
        // the light upper bound. It is converted to the chosen unit before it is printed.
        val precThreshold = 10f

        val maxText = resources.getFormattedString(Degrees, maxTemperature)
        val minText = resources.getFormattedString(Degrees, minTemperature)
        val pRainText = precProbability.toString()
        val pHeavyRainText = extremePrecProbability.toString()
        val snowMeltThresholdMmConverted = precipitationMapper.toUnitValue(precThreshold, precipitationUnit)
        val precipitationUnitStr = when (precipitationUnit) {
            PrecipitationUnit.Inches -> resources.getFormattedString(PrecipitationUnitInches)
            PrecipitationUnit.Millimeter -> resources.getFormattedString(PrecipitationUnitMm)
        }
        val mmText = when (precipitationUnit) {
            PrecipitationUnit.Inches -> "${twoDecimalFormat.format(snowMeltThresholdMmConverted)} $precipitationUnitStr"
            PrecipitationUnit.Millimeter -> "${oneDecimalFormat.format(snowMeltThresholdMmConverted)} $precipitationUnitStr"
        }

        // The argument order must match the placeholders of WeldeRioIntervalAccessibilityText:
        // date, max, min, precipitation chance, heavy chance, threshold.
        return resources.getFormattedString(WeldeRioIntervalAccessibilityText, dateText, maxText, minText, pRainText, pHeavyRainText, mmText)
    }

    /**
     * Generates a formatted text string indicating when the forecast was last updated.
     * The weekday name is put in front of the time unless the relative day check passes.
     *
     * @return A formatted string describing the update time.
     */
    private fun lastUpdatedText(lastUpdated: ZonedDateTime, is24HourTimeFormat: Boolean): String {
        var updatedText = hourMapper.formatZonedTime(lastUpdated, is24HourTimeFormat)
        val updateTimeIsNow = RelativeDayCheck.isRelative(lastUpdated)

        // When RelativeDayCheck.isRelative returns false, the weekday name is prefixed, giving
        // text such as "Tuesday 14:00"; otherwise only the time is shown.
        if (!updateTimeIsNow) {
            // DayOfWeek.value runs from 1 for Monday to 7 for Sunday, so subtracting one gives
            // indexes 0 through 6 into Weekday.entries.
            val dayOfTheWeekName = resources.getFormattedString(
                Weekday.entries[(lastUpdated.dayOfWeek.value - 1)].longName
            )
            updatedText = "$dayOfTheWeekName $updatedText"
        }
        return resources.getFormattedString(TwentyOneForecastUpdated, updatedText)
    }

    private fun precipitationProbabilities(dayInterval: SubSeasonalDayIntervalDto) : WeldeRioPrecipitation {
        // Dividing by 100 turns the rounded percent into a fraction, so 37 becomes 35 and then
        // 0.35.
        val lightPrecProbability = roundToNearestFive(dayInterval.probabilityOfPrecipitation) / 100
        val extremePrecProbability = roundToNearestFive(dayInterval.probabilityOfHeavyPrecipitation) / 100
        return WeldeRioPrecipitation(lightPrecProbability, extremePrecProbability)
    }

    /**
     * kotlin.math.round sends halves to the even integer. So 37 gives 35, 38 gives 40, 12.5 gives
     * 10 (2.5 rounds to 2) and 17.5 gives 20 (3.5 rounds to 4).
     */
    private fun roundToNearestFive(value: Float): Float = 5f * round(value / 5f)

    /**
     * Builds the legend strings for light precipitation, from 0.5 to 10, and heavy precipitation,
     * 10 and above, in the chosen unit.
     */
    private fun precipitationLegend(precipitationUnit: PrecipitationUnit): WeldeRioPrecipitationDefinitions {
        val lightPrecProbabilityUpperMmConverted = precipitationMapper.toUnitValue(10f, precipitationUnit)
        val lightPrecProbabilityLowerMmConverted = precipitationMapper.toUnitValue(0.5f, precipitationUnit)

        val lightPrecUpperText =
            when (precipitationUnit) {
                PrecipitationUnit.Inches -> twoDecimalFormat.format(lightPrecProbabilityUpperMmConverted)
                PrecipitationUnit.Millimeter -> oneDecimalFormat.format(lightPrecProbabilityUpperMmConverted)
            }
        val lightPrecLowerText =
            when (precipitationUnit) {
                PrecipitationUnit.Inches -> twoDecimalFormat.format(lightPrecProbabilityLowerMmConverted)
                PrecipitationUnit.Millimeter -> oneDecimalFormat.format(lightPrecProbabilityLowerMmConverted)
            }

        // If the converted bounds are 0.5 and 10 in millimeters, light reads "0.5-10.0" and heavy
        // reads "10.0", each followed by the unit notation. Heavy reuses the light upper bound, so
        // the two ranges meet at the same printed value.
        val lightRainText = "$lightPrecLowerText-$lightPrecUpperText"
        val extremeRainText = lightPrecUpperText

        val precipitationUnitNotationString =
            when (precipitationUnit) {
                PrecipitationUnit.Inches -> resources.getFormattedString(PrecipitationUnitInchesNotation)
                PrecipitationUnit.Millimeter -> resources.getFormattedString(PrecipitationUnitMmNotation)
            }

        return WeldeRioPrecipitationDefinitions(
            "$lightRainText $precipitationUnitNotationString",
            "$extremeRainText $precipitationUnitNotationString"
        )
    }

    private fun temperatureRange(dayInterval: SubSeasonalDayIntervalDto, tempUnit: TemperatureUnit, totalRange: Float, minRange: Float) : WeldeRioTemperature {
        val temperatureZeroMark = temperatureMapper.convertValue(0f, tempUnit)
        // Rounded values feed only the labels and the above-zero flags. The bar geometry below
        // uses unrounded values, so rounding does not shift the bars.
        val temperatureMinCurrent = temperatureMapper.convertValue(dayInterval.airTemperatureMin, tempUnit).roundToInt()
        val temperatureMaxCurrent = temperatureMapper.convertValue(dayInterval.airTemperatureMax, tempUnit).roundToInt()
        // The unrounded day minimum is measured against the unrounded overall minimum, so a
        // minimum of -3.4 and a day minimum of -1.2 give 2.2.
        val temperatureMinCurrentRelative = temperatureMapper.convertValue(dayInterval.airTemperatureMin, tempUnit) - minRange /* relative to the whole range */

        // The rounded value is compared with the converted zero point, so a day minimum that
        // rounds to exactly zero is not flagged as above zero.
        val isHotCurrentMin = temperatureMinCurrent > temperatureZeroMark
        val minTemperatureTextString = resources.getFormattedString(Degrees, temperatureMinCurrent)
        val minTemperatureText = WeldeRioTemperatureText(minTemperatureTextString, isHotCurrentMin)

        val isHotCurrentMax = temperatureMaxCurrent > temperatureZeroMark
        val maxTemperatureTextString = resources.getFormattedString(Degrees, temperatureMaxCurrent)
        val maxTemperatureText = WeldeRioTemperatureText(maxTemperatureTextString, isHotCurrentMax)

        // The first proportion is the bar's width and the second is its offset, both as shares of
        // the total window. With a window from -5 to 15 (width 20) and a day from 0 to 10, the
        // width is 0.5 and the offset is 5/20 = 0.25.
        val temperatureTotalRangeProportion = (temperatureMapper.convertValue(dayInterval.airTemperatureMax, tempUnit) - temperatureMapper.convertValue(dayInterval.airTemperatureMin, tempUnit)) / totalRange
        val temperatureMinProportion = temperatureMinCurrentRelative / totalRange

        return WeldeRioTemperature(temperatureTotalRangeProportion, temperatureMinProportion, minTemperatureText, maxTemperatureText)
    }

    private fun dayForecast(
        dayInterval: SubSeasonalDayIntervalDto,
        date: ZonedDateTime,
        tempUnit: TemperatureUnit,
        precipitationUnit: PrecipitationUnit,
        temperatureMinRange: Float,
        temperatureTotalRangeWidth: Float
    ): WeldeRioInterval {
        // Combines the window-relative temperature bar, the rounded precipitation fractions and
        // the spoken summary into one displayable interval for a single day.
        val temperatureRange = temperatureRange(dayInterval, tempUnit, temperatureTotalRangeWidth, temperatureMinRange)
        val precipitationProbabilities = precipitationProbabilities(dayInterval)

        // The visible label asks for a short name and not for "today". The accessibility text
        // calls formatRelativeDate with its default options instead.
        return WeldeRioInterval(
            dateMapper.formatRelativeDate(
                date,
                useTodayInsteadOfDate = false,
                useShortName = true
            ),
            dayOfMonth = date.dayOfMonth.toString(),
            isWeekend = date.dayOfWeek == DayOfWeek.SATURDAY || date.dayOfWeek == DayOfWeek.SUNDAY,
            temperature = temperatureRange,
            precipitation = precipitationProbabilities,
            accessibilityText = intervalAccessibilityText(dayInterval, date, tempUnit, precipitationUnit)
        )
    }

    /**
     * Maps a sub-seasonal forecast DTO into a WeldeRio ForecastState.
     */
    fun mapForecast(dto: SubSeasonalForecastDto, unitSettings: CategoryUnitSetting) : ForecastState {
        // Handle "no forecast available" cases
        if (dto.status.code == StatusCodeDto.Unavailable) return ForecastState.NoForecast

        // All three settings are read once, so every day, the legend and the updated text use the
        // same units and time format.
        val tempUnit = unitSettings.temp
        val precipitationUnit = unitSettings.precipitation
        val is24HourTimeFormat = unitSettings.is24HourTimeFormat

        val allDayIntervals = mutableListOf<SubSeasonalDayIntervalDto>()
        // Weeks and their days are appended in DTO order. Later steps depend on this order, both
        // for the Sunday-based grouping and for finding the last day.
        dto.sevenDayIntervals.forEach { sevenDayInterval -> sevenDayInterval.dayIntervals.forEach { dayInterval -> allDayIntervals.add(dayInterval) } }
        // The window spans the lowest converted minimum and the highest converted maximum across
        // all days. With no days, the minimum falls back to 0 and the maximum to 1, giving a width
        // of 1.
        val temperatureMinRange = allDayIntervals.minOfOrNull { dayInterval -> temperatureMapper.convertValue(dayInterval.airTemperatureMin, tempUnit) } ?: 0f
        val temperatureMaxRange = allDayIntervals.maxOfOrNull { dayInterval -> temperatureMapper.convertValue(dayInterval.airTemperatureMax, tempUnit) }
        val temperatureTotalRangeWidth = (temperatureMaxRange ?: 1f) - temperatureMinRange

        val sections = mutableListOf<WeldeRioSection>()
        // After a section is closed, a new list is started instead of clearing this one, so the
        // list already handed to that section is not changed by later days.
        var intervals = mutableListOf<WeldeRioInterval>()

        allDayIntervals.forEach { dayInterval ->
            val date = dayInterval.time
            intervals.add(dayForecast(dayInterval, date, tempUnit, precipitationUnit, temperatureMinRange, temperatureTotalRangeWidth))

            // A section closes after a Sunday or after the last day, so a partial final week still
            // becomes a section. For example, days Wednesday to Sunday form the first section,
            // which uses weekNumbers[0].
            if (date.dayOfWeek == DayOfWeek.SUNDAY || dayInterval == allDayIntervals.last()) {
                val weekNumber = dto.weekNumbers.getOrNull(sections.size) ?: 0 // Falls back to 0 if `weekNumbers` has no entry for this section.
                // The week number comes from the position of this section, not from the date, so
                // titles follow the order of weekNumbers.
                val weekNumberTitle = resources.getFormattedString(WeekNumber, weekNumber)
                sections.add(WeldeRioSection(weekNumberTitle, intervals))
                intervals = mutableListOf()
            }
        }

        // The gradient uses the same width and minimum as the day bars, so its stop fractions line
        // up with the bar positions.
        val temperatureBarFractions = temperatureGradient(temperatureTotalRangeWidth, temperatureMinRange, tempUnit)
        // The updated text and the precipitation legend do not depend on the forecast days and are
        // built only once.
        val updatedText = lastUpdatedText(dto.updated, is24HourTimeFormat)
        return ForecastState.WeldeRio(
            sections = sections,
            temperatureBarFractions = temperatureBarFractions,
            precipitationDefinitions = precipitationLegend(precipitationUnit),
            lastUpdated = updatedText
        )
    }
}

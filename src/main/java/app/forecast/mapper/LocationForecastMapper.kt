/*
 * Turns a forecast DTO and optional celestial events into a successful UI state that holds one
 * table section per forecast day. createForecast takes the days from the long intervals and checks
 * each day against the caller's list of expanded day numbers. Expanded days get a column header
 * and sun info. They show short intervals followed by later long ones when short intervals exist,
 * and collapsed days show only long intervals. Times, temperature, wind, precipitation and symbols
 * are formatted by the injected formatters, labels come from the string provider, and the class
 * keeps no state between calls besides these dependencies.
 */
package app.forecast.mapper

import app.core.StringProvider
import app.forecast.model.PrecipitationValue
import app.forecast.model.TemperatureCommon
import app.forecast.model.WindCommonBO
import app.forecast.model.Weekday
import app.forecast5.ForecastTableBO as ForecastTable
import app.forecast5.PolarState2
import app.settings.CategoryUnitSetting
import app.units.DateFormatter
import app.units.IntervalFormatter
import app.units.PrecipitationFormatter
import app.units.TemperatureFormatter
import app.units.TimeFormatter
import app.units.WindFormatter
import flowextensions.isToday
import location.LocationId
import mapping.symbol.SymbolTextMapper
import no.renrolor.yr.domain.dto.CelestialEventsMultipleDaysDto
import no.renrolor.yr.domain.dto.CelestialSunEventDto
import no.renrolor.yr.domain.dto.CelestialSunEventTypeDto
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import strings.StringKey
import tendays.TenDaysIntent
import ui.state.UiState
import java.time.ZonedDateTime

class LocationForecastMapper(
    private val res: StringProvider,
    private val intervalMapper: IntervalFormatter,
    private val dateMapper: DateFormatter,
    private val hourCommonBOMapper: TimeFormatter,
    private val temperatureBOMapper: TemperatureFormatter,
    private val windMapper: WindFormatter,
    private val precipitationCommonMapper: PrecipitationFormatter,
    private val symbolBOMapper: SymbolTextMapper
) {

    /**
     * Yields null when the event is absent, so buildSunEvents can drop the sunrise and sunset row
     * if either time is missing.
     */
    private fun formatSunEventTime(sunEvent: CelestialSunEventDto?, use24HourTimeFormat: Boolean): String? {
        val time = sunEvent?.time ?: return null
        return hourCommonBOMapper.formatZonedTime(time, use24HourTimeFormat)
    }

    /**
     * An interval belongs to a day when its start's day-of-year number equals the given one; the
     * end time and the year are not compared.
     */
    private fun List<ForecastIntervalDto>.filterByDayOfYear(dayOfYear: Int) =
        filter { it.start.dayOfYear == dayOfYear }

    /**
     * Builds the spoken description of one row from the same formatted temperature, wind and
     * precipitation values that the row itself shows, while the time range uses formatTimeRange
     * rather than the row's formatInterval.
     */
    private fun buildIntervalAccessibilityText(
        forecast: ForecastIntervalDto,
        unitSettings: CategoryUnitSetting,
        start: ZonedDateTime,
        end: ZonedDateTime,
        temperature: TemperatureCommon,
        wind: WindCommonBO,
        precipitation: PrecipitationValue
    ): String {
        val timeRangeText = intervalMapper.formatTimeRange(unitSettings.is24HourTimeFormat, start, end)
        val isPrecipitating = precipitationCommonMapper.isPrecipitating(forecast.precipitation)
        val symbolText = symbolBOMapper.symbolResourceName(forecast.symbol?.no, isPrecipitating)
        val temperatureText = temperature.temperatureRoundValue

        // A missing wind value becomes two empty strings, so both string templates still receive
        // their wind arguments in the same positions.
        val (windDirectionDescription, windSpeedText) = when (wind) {
            is WindCommonBO.WindValuesBO -> wind.windDescription to wind.speedAndNotation
            WindCommonBO.NoWindValue -> "" to ""
        }
        // The precipitation template is used only when the formatter reports precipitation and the
        // value has min/max form; any other case falls back to the template without a
        // precipitation argument.
        return if (isPrecipitating && precipitation is PrecipitationValue.PrecipitationMinMaxValues)
            res.getFormattedString(
                StringKey.AccessibilityForecastIntervalPrecipitation,
                timeRangeText, symbolText, temperatureText,
                precipitation.accessibilityText,
                windDirectionDescription, windSpeedText
            )
        else {
            res.getFormattedString(
                StringKey.AccessibilityForecastInterval,
                timeRangeText,
                symbolText,
                temperatureText,
                windDirectionDescription, windSpeedText
            )
        }
    }

    private fun findLongIntervalsAfterFirstShort(
        shortIntervals: List<ForecastIntervalDto>,
        rawForecast: ForecastDto,
        dayOfYear: Int
    ): List<ForecastIntervalDto> {

        // Without short intervals there is no point to compare against, so nothing is appended;
        // createForecast never reaches this case, because a day with no short intervals shows only
        // long ones.
        val lastShortInterval = shortIntervals.lastOrNull() ?: return emptyList()
        // Long intervals are kept only if they start strictly after the last short interval. For
        // example, if the last short interval starts at 14:00, long intervals starting at 00:00,
        // 06:00, 12:00 and 14:00 are dropped, and 18:00 is kept and appended after the short ones.
        return rawForecast.longIntervals
            .filterByDayOfYear(dayOfYear)
            .filter { it.start.isAfter(lastShortInterval.start) }
    }

    /**
     * Maps one DTO interval to a table row, and each unit setting picks the matching formatter's
     * unit.
     */
    private fun buildInterval(interval: ForecastIntervalDto, unitSettings: CategoryUnitSetting): ForecastTable.ForecastIntervalItem {
        val start = interval.start
        val end = interval.end
        val timeText = intervalMapper.formatInterval(unitSettings.is24HourTimeFormat, start, end)
        val symbolUi = symbolBOMapper.fromSymbolDto(interval.symbol)
        val temperatureUi = temperatureBOMapper.toTemperatureValue(interval.temperature.value, unitSettings.temp)
        val windUi = windMapper.toWindState(interval.wind, unitSettings.wind)
        val precipitationUi = precipitationCommonMapper.toPrecipitation(interval.precipitation, unitSettings.precipitation)

        return ForecastTable.ForecastIntervalItem(
            time = timeText,
            symbol = symbolUi,
            temperature = temperatureUi,
            precipitation = precipitationUi,
            wind = windUi,
            accessibilityText = buildIntervalAccessibilityText(
                interval, unitSettings, start, end, temperatureUi, windUi, precipitationUi
            )
        )
    }

    /**
     * Returns null when the events are missing, when no celestial day has this day-of-year number,
     * or when that day has no sun data.
     */
    private fun buildSunEvents(celestialEvents: CelestialEventsMultipleDaysDto?, dayOfYear: Int, use24HourTimeFormat: Boolean): ForecastTable.SunInfo? {
        // Polar day and polar night take precedence over sunrise and sunset
        return celestialEvents
            ?.days
            ?.find { it.date.dayOfYear == dayOfYear }
            ?.sun
            ?.let { sun ->
                val midnightSun = sun.events.find { it.type == CelestialSunEventTypeDto.MidnightSunUntil }
                val polarNight = sun.events.find { it.type == CelestialSunEventTypeDto.PolarNightUntil }
                val sunriseDto = sun.events.find { it.type == CelestialSunEventTypeDto.Sunrise }
                val sunsetDto = sun.events.find { it.type == CelestialSunEventTypeDto.Sunset }
                // Midnight sun is tested before polar night, so a day carrying both events shows
                // the polar day label, formatted with the day and month of the midnight-sun
                // event's time.
                if (midnightSun != null) {
                    val date: ZonedDateTime = midnightSun.time
                    val dayMonth = dateMapper.formatDayMonth(date, true)
                    ForecastTable.SunInfo.PolarSun(
                        res.getFormattedString(StringKey.PolarDay, dayMonth),
                        PolarState2.PolarDay
                    )
                } else if (polarNight != null) {
                    val date: ZonedDateTime = polarNight.time
                    val dayMonth = dateMapper.formatDayMonth(date, true)
                    ForecastTable.SunInfo.PolarSun(
                        res.getFormattedString(StringKey.PolarNight, dayMonth),
                        PolarState2.PolarNight
                    )
                } else {
                    val sunrise = formatSunEventTime(sunriseDto, use24HourTimeFormat)
                    val sunset = formatSunEventTime(sunsetDto, use24HourTimeFormat)
                    // Sunrise and sunset must both be present; a day with only one of them gets no
                    // sun info at all.
                    if (sunrise != null && sunset != null) {
                        ForecastTable.SunInfo.SunriseAndSunSet(
                            ForecastTable.SunInfoItem(res.getFormattedString(StringKey.Sunrise), sunrise),
                            ForecastTable.SunInfoItem(res.getFormattedString(StringKey.Sunset), sunset)
                        )
                    } else {
                        null
                    }
                }
            }
    }

    /**
     * Collapsed days get null and therefore no column header.
     */
    private fun buildTableHeader(isExpanded: Boolean, showGust: Boolean, unitSettings: CategoryUnitSetting): ForecastTable.NotationHeaderItem? {
        return if (isExpanded) {
            val hour = res.getFormattedString(StringKey.HeaderLabelTime)
            // Each label joins a header text with the unit notation; for a header H and notation
            // N, the temperature pattern gives "H °N" and the other patterns give "H N".
            val temperature = String.format(
                "%s °%s",
                res.getFormattedString(StringKey.HeaderLabelTemperature),
                res.getFormattedString(unitSettings.temp.notationResource)
            )
            val temperatureCondensed = String.format(
                "%s °%s",
                res.getFormattedString(StringKey.TemperatureShortTab),
                res.getFormattedString(unitSettings.temp.notationResource)
            )
            val precipitation = String.format(
                "%s %s",
                res.getFormattedString(StringKey.HeaderLabelPrecipitation),
                res.getFormattedString(unitSettings.precipitation.notationResource)
            )
            val precipitationCondensed = String.format(
                "%s %s",
                res.getFormattedString(StringKey.PrecipitationShortTab),
                res.getFormattedString(unitSettings.precipitation.notationResource)
            )
            // The wind header text depends on whether any gust data exists, and its unit uses the
            // short notation rather than the full one.
            val wind = String.format(
                "%s %s",
                res.getFormattedString(
                    if (showGust) StringKey.HeaderLabelWind else StringKey.HeaderLabelWindNoGust
                ),
                res.getFormattedString(unitSettings.wind.notationShortResource)
            )
            val windDescription = res.getFormattedString(StringKey.HeaderLabelWindDescription)
            ForecastTable.NotationHeaderItem(
                time = hour,
                temperature = temperature,
                temperatureShort = temperatureCondensed,
                precipitation = precipitation,
                precipitationShort = precipitationCondensed,
                wind = wind,
                windDescription = windDescription
            )
        } else {
            null
        }
    }

    /**
     * Long-only mode maps the day's long intervals as they are.
     */
    private fun buildIntervals(onlyDisplayLongIntervals: Boolean, forecastDto: ForecastDto, dayOfYear: Int, unitSettings: CategoryUnitSetting): List<ForecastTable.ForecastIntervalItem> {
        return if (onlyDisplayLongIntervals) {
            forecastDto.longIntervals.filterByDayOfYear(dayOfYear).map { buildInterval(it, unitSettings) }
        } else {
            // For example, with hourly short intervals up to 14:00 and long intervals at 12:00 and
            // 18:00, the rows are the short ones followed by 18:00.
            val shortIntervals = forecastDto.shortIntervals.filterByDayOfYear(dayOfYear)
            (shortIntervals + findLongIntervalsAfterFirstShort(shortIntervals, forecastDto, dayOfYear))
                .map { buildInterval(it, unitSettings) }
        }
    }

    /**
     * Returns an empty string, without the update label, when the creation time cannot be parsed.
     */
    private fun buildUpdateTimeText(forecastDto: ForecastDto, use24HourTimeFormat: Boolean): String {
        val updateTimeText = dateMapper.parseLocalDateTime(forecastDto.created)
            ?.let {
                val timeText = hourCommonBOMapper.formatLocalTime(it, use24HourTimeFormat)
                // A forecast created today shows only the time, and an older one is prefixed with
                // the weekday's long name.
                if (it.isToday()) {
                    timeText
                } else {
                    // dayOfWeek.value runs from 1 for Monday to 7 for Sunday, so Wednesday (3)
                    // reads index 2; this relies on Weekday entries being ordered Monday first.
                    res.getFormattedString(Weekday.entries[it.dayOfWeek.value - 1].longName) + " " + timeText
                }
            }
            ?: return ""
        return res.getFormattedString(StringKey.WeatherUpdateTime, updateTimeText)
    }

    /**
     * expandedItems holds day-of-year numbers, and each day's toggle intent carries the same
     * number back.
     */
    fun createForecast(
        locationId: LocationId,
        forecastDto: ForecastDto,
        celestialEventsDto: CelestialEventsMultipleDaysDto?,
        expandedItems: List<Int>,
        unitSettings: CategoryUnitSetting
    ): UiState.Success<ForecastTable> {

        // Days come only from long intervals, in their list order, with the first start of each
        // day-of-year number kept; a day that has short intervals but no long ones gets no
        // section.
        val daysStart = forecastDto.longIntervals
            .map { it.start }
            .distinctBy { it.dayOfYear }

        val dayIntervals = daysStart.map { dayForecasts ->
            val dayOfYear = dayForecasts.dayOfYear
            // A day counts as having short intervals only when at least one short interval starts
            // on it.
            val hasShortInterval = forecastDto.shortIntervals.filterByDayOfYear(dayOfYear).isNotEmpty()
            val isExpanded = expandedItems.contains(dayOfYear)
            // Computed over all short intervals, not just this day's, so every day's header gets
            // the same wind label.
            val showGust = forecastDto.shortIntervals.any { it.wind?.gust != null }
            // Only an expanded day with short intervals shows them; collapsed days, and expanded
            // days without short data, show long intervals only.
            ForecastTable.DayIntervalItem(
                dayHeader = ForecastTable.DayHeaderItem(
                    day = dateMapper.formatDateWithRelative(dayForecasts).capitalize()
                ),
                notationHeaderItem = buildTableHeader(isExpanded, showGust, unitSettings),
                intervals = buildIntervals(onlyDisplayLongIntervals = !isExpanded || !hasShortInterval, forecastDto, dayOfYear, unitSettings),
                sunInfo = if (isExpanded) buildSunEvents(celestialEventsDto, dayOfYear, use24HourTimeFormat = unitSettings.is24HourTimeFormat) else null,
                dayFooterItem = ForecastTable.DayFooterItem(isExpanded, dayOfYear),
                intent = if (isExpanded) {
                    // An expanded day carries a collapse intent and a collapsed day an expand
                    // intent, so tapping toggles that day's state.
                    TenDaysIntent.Collapse(dayOfYear)
                } else {
                    TenDaysIntent.Expand(dayOfYear)
                }
            )
        }
        // The update text depends on the forecast's creation time alone, so it is shared by all
        // day sections.
        return UiState.Success(
            data = ForecastTable(
                locationId = locationId,
                forecastDayIntervals = dayIntervals,
                lastUpdated = buildUpdateTimeText(
                    forecastDto, use24HourTimeFormat = unitSettings.is24HourTimeFormat
                )
            )
        )
    }
}

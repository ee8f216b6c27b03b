/*
 * Builds a ForecastTableBO from a ForecastDto and optional celestial data, with one
 * DayIntervalItem for each distinct day of year found in the long intervals. map drives the work:
 * for each day it checks whether the day is expanded and whether short intervals exist, then
 * mapIntervals chooses the rows and mapToInterval turns each row into display values and a spoken
 * description. mapCelestial adds sunrise and sunset or polar text, and only for expanded days.
 * Every step keys a day by its dayOfYear integer alone, and the same integer links filtering, the
 * expanded list, the footer and the toggle intent. A last-updated label comes from the forecast's
 * created timestamp.
 */
package no.renrolor.yrcommon.mapper.forecast

import java.time.ZonedDateTime
import javax.inject.Inject
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.common.DateTimeBO
import no.renrolor.yr.domain.bo.common.PrecipitationMinMaxBO
import no.renrolor.yr.domain.bo.common.TemperatureCommonBO
import no.renrolor.yr.domain.bo.common.WindCommonBO
import no.renrolor.yr.domain.bo.forecast.table.CelestialState
import no.renrolor.yr.domain.bo.forecast.table.ForecastTableBO
import no.renrolor.yr.domain.bo.forecast.table.ForecastTableBO.DayFooterItem
import no.renrolor.yr.domain.bo.forecast.table.ForecastTableBO.DayHeaderItem
import no.renrolor.yr.domain.bo.forecast.table.ForecastTableBO.DayIntervalItem
import no.renrolor.yr.domain.bo.forecast.table.ForecastTableBO.ForecastIntervalItem
import no.renrolor.yr.domain.bo.forecast.table.ForecastTableBO.NotationHeaderItem
import no.renrolor.yr.domain.bo.forecast.table.ForecastTableBO.SunInfo
import no.renrolor.yr.domain.bo.forecast.table.ForecastTableBO.SunInfo.PolarSun
import no.renrolor.yr.domain.bo.forecast.table.ForecastTableBO.SunInfo.SunriseAndSunSet
import no.renrolor.yr.domain.bo.forecast.table.ForecastTableBO.SunInfoItem
import no.renrolor.yr.domain.bo.forecast.tenDays.TenDaysIntent
import location.LocationId
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.dto.CelestialEventsMultipleDaysDto
import no.renrolor.yr.domain.dto.CelestialSunEventDto
import no.renrolor.yr.domain.dto.CelestialSunEventTypeDto
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.mapper.DateCommonBOMapper
import no.renrolor.yrcommon.mapper.HourCommonBOMapper
import no.renrolor.yrcommon.mapper.IntervalCommonBOMapper
import no.renrolor.yrcommon.mapper.PrecipitationCommonBOMapper
import no.renrolor.yrcommon.mapper.TemperatureCommonBOMapper
import no.renrolor.yrcommon.mapper.WindCommonBOMapper
import no.renrolor.yrcommon.mapper.symbol.SymbolBOMapper
import no.renrolor.yrcommon.oldarchitecthure.util.DateUtil
import no.renrolor.yrcommon.oldarchitecthure.util.toDateTime
import no.renrolor.yrcommon.platforminterface.PlatformResources
import no.renrolor.yrcommon.utils.extensions.isToday

/**
 * Maps forecast and celestial data to the forecast table ui representation model
 */
class ForecastTableBOMapper @Inject constructor(
    private val res: PlatformResources,
    private val intervalMapper: IntervalCommonBOMapper,
    private val dateMapper: DateCommonBOMapper,
    private val hourCommonBOMapper: HourCommonBOMapper,
    private val temperatureBOMapper: TemperatureCommonBOMapper,
    private val windMapper: WindCommonBOMapper,
    private val precipitationCommonMapper: PrecipitationCommonBOMapper,
    private val symbolBOMapper: SymbolBOMapper,
) {
    /**
     * Returns a success result in every case; the table content depends only on which day-of-year
     * values appear in expandedItems.
     */
    fun map(
        locationId: LocationId,
        forecastDto: ForecastDto,
        celestialEventsDto: CelestialEventsMultipleDaysDto?,
        expandedItems: List<Int>,
        unitSettings: SettingsBO.CategoryUnitSetting,
    ): DataResult.Success.DataSuccess<ForecastTableBO> {
        // The list keeps the first long interval's start for each day, in list order. For example,
        // starts at 00:00, 06:00 and 12:00 on day 150 and 00:00 on day 151 give two days, 150 and
        // 151.
        val forecastsDays = forecastDto.longIntervals.map { date -> date.start.toDateTime() }
            .distinctBy { date -> date.dayOfYear }

        return forecastsDays.map { day ->
            val secondPart = day.dayOfYear
            // This is true when the day has no short intervals, and then it falls back to long
            // intervals even when the day is expanded.
            val isMiddleInterval =
                forecastDto.shortIntervals.filterDayOfYear(secondPart).isEmpty()
            // expandedItems holds day-of-year numbers, the same values that the footer and intent
            // carry.
            val dayExpanded = secondPart in expandedItems
            DayIntervalItem(
                dayHeader = DayHeaderItem(
                    dateMapper.mapToDayDateAndMonth(day).capitalize(),
                ),
                notationHeaderItem = mapNotationHeader(dayExpanded, unitSettings),
                intervals = mapIntervals(
                    isRepresentedOnlyByLongInterval = !dayExpanded || isMiddleInterval,
                    forecastDto = forecastDto,
                    dayOfYear = secondPart,
                    unitSettings = unitSettings,
                ),
                sunInfo = if (dayExpanded) {
                    // Sun info is only looked up for expanded days, and it can still come back
                    // null when no matching celestial day or event exists.
                    mapCelestial(
                        celestialEventsDto = celestialEventsDto,
                        dayOfYear = secondPart,
                        isHourFormat24h = unitSettings.is24HourTimeFormat,
                    )
                } else {
                    null
                },
                dayFooterItem = DayFooterItem(
                    isExpanded = dayExpanded,
                    dayOfYear = secondPart,
                ),
                intent = if (dayExpanded) {
                    // The intent toggles the state: an expanded day offers Collapse and a
                    // collapsed day offers Expand, both carrying the day of year.
                    TenDaysIntent.Collapse(secondPart)
                } else {
                    TenDaysIntent.Expand(secondPart)
                },
            )
        }.let {
            // The day list keeps the order of forecastsDays, so the table rows follow the order of
            // the long intervals.
            DataResult.Success.DataSuccess(
                data = ForecastTableBO(
                    locationId,
                    it,
                    mapLastUpdated(forecastDto, unitSettings.is24HourTimeFormat),
                ),
            )
        }
    }

    /**
     * Chooses the row source for one day. Collapsed days, and days without short data, get coarse
     * long intervals, while expanded days get detailed short intervals followed by any later long
     * ones.
     */
    private fun mapIntervals(
        isRepresentedOnlyByLongInterval: Boolean,
        forecastDto: ForecastDto,
        dayOfYear: Int,
        unitSettings: SettingsBO.CategoryUnitSetting,
    ): List<ForecastIntervalItem> {
        // This branch covers both collapsed days and expanded days that have no short intervals.
        return if (isRepresentedOnlyByLongInterval) {
            forecastDto.longIntervals.filterDayOfYear(dayOfYear)
                .map { mapToInterval(it, unitSettings) }
        } else {
            // Short intervals come first and later long intervals are appended, so the rows stay
            // in time order as long as the input lists are sorted.
            val shortIntervalsForToday = forecastDto.shortIntervals.filterDayOfYear(dayOfYear)
            val longIntervalsForToday = supplyDayWithLongIntervals(
                shortIntervals = shortIntervalsForToday,
                forecastDto = forecastDto,
                dayOfYear = dayOfYear,
            )
            (shortIntervalsForToday + longIntervalsForToday)
                .map { mapToInterval(it, unitSettings) }
        }
    }

    /**
     * Fills the rest of a day past the end of short-interval coverage. It returns nothing when
     * there are no short intervals, which mapIntervals never passes because it checks that first.
     */
    private fun supplyDayWithLongIntervals(
        shortIntervals: List<ForecastIntervalDto>,
        forecastDto: ForecastDto,
        dayOfYear: Int,
    ): List<ForecastIntervalDto> {
        val lastShortInterval = shortIntervals.lastOrNull() ?: return emptyList()
        // The check compares against the start of the last short interval and uses a strict
        // isAfter. For example, if short intervals run up to 11:00, long intervals at 06:00, 12:00
        // and 18:00 add only 12:00 and 18:00, and a long interval starting exactly at 11:00 would
        // be dropped.
        return forecastDto.longIntervals.filterDayOfYear(dayOfYear).filter { it.start.toDateTime().isAfter(lastShortInterval.start.toDateTime()) }
    }

    /**
     * Produces the weather-updated label, adding a weekday name before the time only when the
     * forecast was not created today.
     */
    private fun mapLastUpdated(forecastDto: ForecastDto, isHourFormat24h: Boolean): String {
        val created = DateUtil.convertToDateTime(forecastDto.created)
        // A created value that cannot be parsed gives an empty label rather than an error.
        if (created == null) {
            return ""
        }
        val time = hourCommonBOMapper.formatHour(created, isHourFormat24h)
        val date = if (created.isToday()) {
            ""
        } else {
            // ISO dayOfWeek runs from 1 for Monday to 7 for Sunday, so subtracting one gives
            // indexes 0 to 6 into DateTimeBO.Days.entries; for example, Wednesday (3) reads entry
            // 2.
            res.string(DateTimeBO.Days.entries[created.dayOfWeek.value - 1].longName) + " "
        }
        return res.string(StringsBO.WeatherUpdateTime, date + time)
    }

    /**
     * Checks events in a fixed order: a midnight-sun event gives PolarDay, then a polar-night
     * event gives PolarNight, and only when neither exists does it use sunrise and sunset.
     */
    private fun mapCelestial(
        celestialEventsDto: CelestialEventsMultipleDaysDto?,
        dayOfYear: Int,
        isHourFormat24h: Boolean,
    ): SunInfo? {
        // The first day whose date parses to the same day of year is used, and null input or no
        // match makes the result null.
        val celestial = celestialEventsDto?.days?.find {
            dateMapper.convertToDateTime(it.date)?.dayOfYear == dayOfYear
        }
        val events = celestial?.sun?.events ?: return null
        // This val is assigned once inside the also block below, which Kotlin allows for a
        // definite assignment, so the midnight-sun event can be used after the nested search.
        val polarDayEvent: CelestialSunEventDto?
        events.find { it.type == CelestialSunEventTypeDto.MidnightSunUntil }
            .also {
                polarDayEvent = it
                if (it == null) {
                    // Polar night is only searched for when there is no midnight-sun event, so a
                    // day holding both events reports polar day.
                    events.find { it.type == CelestialSunEventTypeDto.PolarNightUntil }
                        .also {
                            if (it == null) {
                                val sunrise: CelestialSunEventDto? = events.find {
                                    it.type == CelestialSunEventTypeDto.Sunrise
                                }
                                val sunset: CelestialSunEventDto? = events.find {
                                    it.type == CelestialSunEventTypeDto.Sunset
                                }
                                val sunriseDescription = sunrise.eventToHours(isHourFormat24h)
                                val sunsetDescription = sunset.eventToHours(isHourFormat24h)
                                // Both times must exist and parse; if either is missing, no sun
                                // info is shown at all, never only half of it.
                                return if (sunriseDescription != null && sunsetDescription != null) {
                                    SunriseAndSunSet(
                                        sunRise = SunInfoItem(
                                            title = res.string(StringsBO.Sunrise),
                                            value = sunriseDescription,
                                        ),
                                        sunSet = SunInfoItem(
                                            title = res.string(StringsBO.Sunset),
                                            value = sunsetDescription,
                                        ),
                                    )
                                } else {
                                    null
                                }
                            } else {
                                // The polar-night text gets the end date with its dots removed, or
                                // an empty string when the event time cannot be parsed.
                                return PolarSun(
                                    info = res.string(
                                        StringsBO.PolarNight,
                                        dateMapper.convertToZonedDate(it.time)?.let {
                                            dateMapper.mapToDateAndMonth(it).replace(".", "")
                                        } ?: "",
                                    ),
                                    polarState = CelestialState.PolarNight,
                                )
                            }
                        }
                }
            }
        // Reached with a value only when a midnight-sun event was found, because the polar-night
        // and sunrise branches above return directly.
        polarDayEvent?.let {
            return PolarSun(
                info = res.string(
                    StringsBO.PolarDay,
                    dateMapper.convertToZonedDate(it.time)?.let {
                        dateMapper.mapToDateAndMonth(it).replace(".", "")
                    } ?: "",
                ),
                polarState = CelestialState.PolarDay,
            )
        }
        return null
    }

    /**
     * Returns null when the event is absent or its time does not parse, and the caller reads that
     * null as no sun info.
     */
    private fun CelestialSunEventDto?.eventToHours(isHourFormat24h: Boolean): String? {
        return this
            ?.let { DateUtil.convertToDateTime(it.time) }
            ?.let { hourCommonBOMapper.formatHour(it, isHourFormat24h) }
    }

    /**
     * Column headings are only built for expanded days, so collapsed days show no notation header.
     */
    private fun mapNotationHeader(
        isExpanded: Boolean,
        unitSettings: SettingsBO.CategoryUnitSetting,
    ): NotationHeaderItem? {
        if (isExpanded) {
            // Each heading gets its unit from the user's settings; the temperature headings also
            // get a degree sign, so the label reads like "Temperature °C".
            return NotationHeaderItem(
                time = res.string(StringsBO.HeaderLabelTime),
                temperature = "${res.string(StringsBO.HeaderLabelTemperature)} °${res.string(unitSettings.temp.notationResource)}",
                temperatureShort = "${res.string(StringsBO.TemperatureShortTab)} °${res.string(unitSettings.temp.notationResource)}",
                precipitation = "${res.string(StringsBO.HeaderLabelPrecipitation)} ${res.string(unitSettings.precipitation.notationResource)}",
                precipitationShort = "${res.string(StringsBO.PrecipitationShortTab)} ${res.string(unitSettings.precipitation.notationResource)}",
                wind = "${res.string(StringsBO.HeaderLabelWind)} ${res.string(unitSettings.wind.notationShortResource)}",
                windDescription = res.string(StringsBO.HeaderLabelWindDescription),
            )
        } else {
            return null
        }
    }

    /**
     * Keeps intervals whose start falls on the given day of year, in their original order, and the
     * year is ignored.
     */
    private fun List<ForecastIntervalDto>.filterDayOfYear(dayOfYear: Int) =
        filter { it.start.toDateTime().dayOfYear == dayOfYear }

    /**
     * Turns one interval into display values. It parses the start and end once and passes the
     * parsed values to the accessibility text as well.
     */
    private fun mapToInterval(
        interval: ForecastIntervalDto,
        unitSettings: SettingsBO.CategoryUnitSetting,
    ): ForecastIntervalItem {
        val startDate = interval.start.toDateTime()
        val endDate = interval.end.toDateTime()
        val intervalText = intervalMapper.getIntervalText(
            is24HourFormat = unitSettings.is24HourTimeFormat,
            start = startDate,
            end = endDate,
        )
        // The mapped temperature, wind and precipitation are reused by
        // getAccessibilityDescription, so the spoken text matches the values on screen.
        val temp = temperatureBOMapper.map(
            temperatureValue = interval.temperature.value,
            tempUnit = unitSettings.temp,
        )
        val wind = windMapper.map(
            windDto = interval.wind,
            windUnit = unitSettings.wind,
        )
        val precipitation = precipitationCommonMapper.map(
            precipitationDto = interval.precipitation,
            precipitationUnit = unitSettings.precipitation,
        )
        return ForecastIntervalItem(
            time = intervalText,
            symbol = symbolBOMapper.mapSymbol(interval.symbol),
            temperature = temp,
            precipitation = precipitation,
            wind = wind,
            accessibilityText = getAccessibilityDescription(
                forecast = interval,
                unitSettings = unitSettings,
                startDate = startDate,
                endDate = endDate,
                temp = temp,
                wind = wind,
                precipitation = precipitation,
            ),
        )
    }

    /**
     * Builds the spoken summary of one row, choosing between two string templates depending on
     * whether precipitation is expected.
     */
    private fun getAccessibilityDescription(
        forecast: ForecastIntervalDto,
        unitSettings: SettingsBO.CategoryUnitSetting,
        startDate: ZonedDateTime,
        endDate: ZonedDateTime,
        temp: TemperatureCommonBO,
        wind: WindCommonBO,
        precipitation: PrecipitationMinMaxBO,
    ): String {
        val accessibilityDuration = intervalMapper.getAccessibilityIntervalText(
            is24HourFormat = unitSettings.is24HourTimeFormat,
            start = startDate,
            end = endDate,
        )
        // This one flag feeds both the symbol description and the template choice below.
        val chanceOfPrecipitation = precipitationCommonMapper.chanceOfPrecipitation(
            forecast.precipitation,
        )
        val symbolDescription = symbolBOMapper.getSymbolDescription(
            symbolNr = forecast.symbol?.no,
            chanceOfPrecipitation = chanceOfPrecipitation,
        )
        val temperatureText = temp.temperatureRoundValue
        // With no wind value, empty strings go into both wind slots, so the template keeps the
        // same number of arguments.
        val windTextAndDescription = when (wind) {
            is WindCommonBO.NoWindValue -> "" to ""
            is WindCommonBO.WindValuesBO -> wind.windDescription to wind.speedAndNotation
        }
        val windDescriptionText = windTextAndDescription.first
        val windSpeed = windTextAndDescription.second

        // The precipitation template is used only when rain is expected and min/max values exist;
        // in every other case the precipitation argument is left out.
        return if (chanceOfPrecipitation && precipitation is PrecipitationMinMaxBO.PrecipitationMinMaxValues) {
            res.string(
                stringsBO = StringsBO.AccessibilityForecastIntervalPrecipitation,
                accessibilityDuration,
                symbolDescription,
                temperatureText,
                precipitation.accessibilityText,
                windDescriptionText,
                windSpeed,
            )
        } else {
            res.string(
                stringsBO = StringsBO.AccessibilityForecastInterval,
                accessibilityDuration,
                symbolDescription,
                temperatureText,
                windDescriptionText,
                windSpeed,
            )
        }
    }
}

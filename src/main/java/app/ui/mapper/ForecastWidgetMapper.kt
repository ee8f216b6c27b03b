/*
 * Turns a forecast, plus optional nowcast, auto-text and stored settings, into the display objects
 * for several widget kinds: a clock widget, a dynamic widget, a large nowcast widget, a small
 * summary, a precipitation widget and the shared widget setup. Most builders first pick a current
 * interval with findCurrentInterval, then reuse mapNowInterval and buildHourlyForecasts, so
 * symbols, temperatures and wind are formatted the same way everywhere through the injected
 * formatters. Those builders return null only when the forecast has neither short nor long
 * intervals. Time-dependent values read the clock at call time, so the same input gives different
 * text at different moments. Nowcast state comes from NowcastMapper, and createPrecipitationWidget
 * maps each of its four states to a success or an error result.
 */
package app.ui.mapper

import app.core.StringProvider
import app.forecast.model.NowCast
import app.forecast.model.NowCast.NowCastAvailable
import app.forecast.model.NowCast.NowCastDisabled
import app.forecast.model.NowCast.NowCastError
import app.forecast.model.NowCast.NowCastNoPrecipitation
import app.settings.CategoryUnitSetting
import app.units.DateFormatter
import app.units.IntervalFormatter
import app.units.TemperatureFormatter
import app.units.TimeFormatter
import app.units.WindFormatter
import app.widget.store.ColorTheme
import app.widget.store.WidgetSettingDb
import logging.Logger
import mapping.symbol.SymbolTextMapper
import no.renrolor.yr.domain.bo.timber.NonFatal
import no.renrolor.yr.domain.dto.AutoTextDto
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.domain.dto.NowcastDto
import strings.StringKey
import widget.ClockWidgetData
import widget.ForecastDayInterval
import widget.DynamicWidget
import widget.ForecastNowInterval
import widget.LargeWidgetBO
import widget.ForecastLongInterval
import widget.NowCastPoint
import widget.PrecipitationWidgetBO
import widget.SmallWidgetBO
import widget.WidgetError
import widget.WidgetResult
import widget.WidgetSetup
import widget.AutoTextOrNowCast
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class ForecastWidgetMapper(
    private val symbolMapper: SymbolTextMapper,
    private val temperatureMapper: TemperatureFormatter,
    private val hourCommonBOMapper: TimeFormatter,
    private val dateCommonBOMapper: DateFormatter,
    private val intervalCommonBOMapper: IntervalFormatter,
    private val nowcastWidgetMapper: NowcastMapper,
    private val windCommonBOMapper: WindFormatter,
    private val res: StringProvider,
) {

    // Falls back to the first short interval, then to the first long interval
    private fun findCurrentInterval(forecastDto: ForecastDto): ForecastIntervalDto? {
        // Intervals are compared as instants, so the interval's offset and the device zone are
        // both taken into account.
        val now = ZonedDateTime.now().toInstant()
        // Start and end are both strict, so an instant exactly on a boundary matches no interval.
        // Example: with 10:00–11:00 and 11:00–12:00, 10:30 picks the first, and exactly 11:00
        // matches neither and falls through to the first short interval.
        val currentInterval: ForecastIntervalDto? = forecastDto.shortIntervals.firstOrNull {
            it.start.toInstant() < now && it.end.toInstant() > now
        } ?: forecastDto.shortIntervals.firstOrNull()
        ?: forecastDto.longIntervals.firstOrNull()
        return currentInterval
    }

    private fun buildDailySummaries(
        forecastDto: ForecastDto,
        unitSetting: CategoryUnitSetting
    ): List<ForecastDayInterval> {
        val now: ZonedDateTime = ZonedDateTime.now()
        // groupBy keeps first-appearance order, so the summaries follow the order of the long
        // intervals.
        val daySummariesMap = forecastDto.longIntervals.groupBy { it.start.dayOfMonth }

        // Today is left out of the daily summaries
        val max = daySummariesMap.values.filter { it.isNotEmpty() }.filter { day: List<ForecastIntervalDto> ->
            val first = day.first()
            // Only each group's first interval is checked. Its own zone's day of year is compared
            // with the device zone's current day of year.
            first.start.dayOfYear != now.dayOfYear
        }.map { day ->
            val max = day.maxBy { dto ->
                dto.temperature?.value ?: 0f
            }
            // A missing temperature counts as 0 both when picking the extreme interval and when
            // reading its value. So a day of -3, null and -1 shows max 0 and min -3.
            val max1 = max.temperature?.value ?: 0f
            val min = day.minBy { dto ->
                dto.temperature?.value ?: 0f
            }
            val min1 = min.temperature?.value ?: 0f

            val first = day.first()
            // The day of year identifies the card, and the title asks for "tomorrow" wording
            // instead of a date where the formatter applies it.
            val dayTitle = first.start.dayOfYear

            // Symbol names come from at most the first four intervals of the day, in list order.
            ForecastDayInterval(
                dayOfYear = dayTitle,
                title = dateCommonBOMapper.formatRelativeDate(
                    date = first.start,
                    useTomorrowInsteadOfDate = true
                ),
                maxTemp = temperatureMapper.toTemperatureLabel(temperatureValue = max1, tempUnit = unitSetting.temp),
                minTemp = temperatureMapper.toTemperatureLabel(temperatureValue = min1, tempUnit = unitSetting.temp),
                symbolIds = day.take(4).map { symbolMapper.fromSymbolDto(symbolDto = it.symbol).name }
            )
        }
        return max
    }

    private fun formatLocalTime(timeZone: String?): String? {
        // A null zone returns null at once, so no local time is shown. A zone string that
        // ZoneId.of rejects is logged as non-fatal and the device zone is used instead.
        val timeZone = timeZone.takeIf { it != null } ?: return null
        val timeZoneId = try {
            ZoneId.of(timeZone)
        } catch (e: Exception) {
            Logger.d(NonFatal("Failed to parse timezone $timeZone", e))
            ZoneId.systemDefault()
        }
        val date = ZonedDateTime.now(timeZoneId)

        // The date is today's date in the target zone, so near midnight it can differ from the
        // device's date.
        return dateCommonBOMapper.formatDayMonth(dateTime = date)
    }

    private fun buildHourlyForecasts(
        forecastDto: ForecastDto,
        unitSetting: CategoryUnitSetting,
        take: Int
    ): List<ForecastLongInterval> {
        // Read once, so every interval's isToday is judged against the same moment in the device
        // zone.
        val now = ZonedDateTime.now()
        // Takes at most the first take long intervals in list order, and fewer if the forecast has
        // fewer. The clock, dynamic and large widgets ask for 4, the summary widget for 3.
        return forecastDto.longIntervals.take(take).map { dto ->
            val start = dto.start
            val end = dto.end
            // The time text uses the short interval form and the user's 24-hour setting.
            ForecastLongInterval(
                timeText = intervalCommonBOMapper.formatInterval(
                    is24HourFormat = unitSetting.is24HourTimeFormat,
                    start = start,
                    end = end,
                    wantShortInterval = true,
                ),
                symbolId = symbolMapper.fromSymbolDto(dto.symbol).name,
                temperature = temperatureMapper.toTemperatureLabel(
                    dto.temperature.value,
                    unitSetting.temp
                ),
                isToday = start.dayOfYear == now.dayOfYear
            )
        }
    }

    private fun mapNowInterval(
        nowIntervalDto: ForecastIntervalDto,
        unitSetting: CategoryUnitSetting
    ): ForecastNowInterval {
        // Symbol, temperature and wind of the interval chosen by findCurrentInterval, with
        // temperature and wind in the user's units.
        return ForecastNowInterval(
            symbolId = symbolMapper.fromSymbolDto(nowIntervalDto.symbol).name,
            temperature = temperatureMapper.toTemperatureLabel(
                temperatureValue = nowIntervalDto.temperature.value,
                tempUnit = unitSetting.temp
            ),
            wind = windCommonBOMapper.toWindResult(
                windDto = nowIntervalDto.wind,
                windUnit = unitSetting.wind
            )
        )
    }

    private fun nowcastNoPrecipitationText(
        nowCastNoPrecipitation: NowCastNoPrecipitation,
        is24HourFormat: Boolean,
    ): String {
        // The localized WidgetPrecipitationNoneUntil text and the formatted until time are joined
        // by one space, so the time always follows the text whatever the language.
        return res.getFormattedString(StringKey.WidgetPrecipitationNoneUntil) + " " + hourCommonBOMapper.formatTimeOfDay(
            nowCastNoPrecipitation.until,
            is24HourFormat,
        )
    }

    private fun mapColorTheme(colorTheme: ColorTheme): WidgetSetup.ColorTheme {
        // The when is used as an expression, so the compiler requires every stored theme value to
        // have a case here.
        return when (colorTheme) {
            ColorTheme.FollowSystem -> WidgetSetup.ColorTheme.FollowSystem
            ColorTheme.Light -> WidgetSetup.ColorTheme.Light
            ColorTheme.Dark -> WidgetSetup.ColorTheme.Dark
        }
    }

    private fun formatTimeZoneOffset(timeZone: String): String {
        val timeZoneId = try {
            // Same fallback as formatLocalTime: an invalid zone is logged and the device zone is
            // used, so the offset then shows the device's offset.
            ZoneId.of(timeZone)
        } catch (e: Exception) {
            Logger.d(NonFatal("Failed to parse timezone $timeZone", e))
            ZoneId.systemDefault()
        }
        val date = ZonedDateTime.now(timeZoneId)
        // Localized full GMT offset, e.g. "GMT+01:00"
        val f = DateTimeFormatter.ofPattern("OOOO")
        // The offset is computed for the current instant, so it reflects whatever daylight saving
        // is in effect right now.
        val format = date.format(f)
        return format
    }

    fun createWidgetData(
        units: CategoryUnitSetting,
        forecastDto: ForecastDto,
        timeZone: String?,
    ): ClockWidgetData? {
        // For a null zone both the offset and the local time stay null.
        val zoneOffset = timeZone?.let { formatTimeZoneOffset(it) }
        // Returns null only when findCurrentInterval finds no short and no long interval at all.
        val currentInterval = findCurrentInterval(forecastDto)
            .takeIf { it != null } ?: return null
        return ClockWidgetData(
            localTime = formatLocalTime(timeZone),
            timeOffset = zoneOffset,
            is24HourFormat = units.is24HourTimeFormat,
            nowInterval = mapNowInterval(
                nowIntervalDto = currentInterval,
                unitSetting = units
            ),
            longIntervals = buildHourlyForecasts(
                forecastDto = forecastDto,
                unitSetting = units,
                take = 4
            )
        )
    }

    fun buildDynamicWidget(
        forecastDto: ForecastDto,
        units: CategoryUnitSetting,
    ): DynamicWidget? {
        val nowIntervalDto = findCurrentInterval(forecastDto).takeIf { it != null } ?: return null
        // Only this builder adds daily summaries. It has the same null rule as the clock widget.
        return DynamicWidget(
            nowInterval = mapNowInterval(nowIntervalDto, unitSetting = units),
            longIntervals = buildHourlyForecasts(forecastDto, units, take = 4),
            dayIntervals = buildDailySummaries(forecastDto, units),
        )
    }

    fun createNowcastWidget(
        forecastDto: ForecastDto,
        autoTextDto: AutoTextDto,
        nowCastDto: NowcastDto?,
        supportsNowCast: Boolean,
        units: CategoryUnitSetting,
    ): LargeWidgetBO? {
        val nowcast: NowCast = nowcastWidgetMapper.toNowcast(nowCastDto, supportsNowCast, units.is24HourTimeFormat)
        val nowIntervalDto = findCurrentInterval(forecastDto).takeIf { it != null } ?: return null
        // A nowcast is used only when it is available. Disabled, error and no-precipitation states
        // fall back to the auto text, and to NotAvailable when that text is null.
        val nowcastResult: AutoTextOrNowCast = when {
            nowcast is NowCastAvailable -> {
                val nowcastPoint = nowcast.points.map {
                    NowCastPoint(it.time, it.label, it.precipitation.intensity)
                }
                AutoTextOrNowCast.NowCast(nowcastPoint)
            }

            // The null check in this branch's condition is what keeps the !! from throwing.
            autoTextDto.text != null -> AutoTextOrNowCast.AutoText(autoTextDto.text!!)
            else -> AutoTextOrNowCast.NotAvailable
        }
        return LargeWidgetBO(
            nowInterval = mapNowInterval(nowIntervalDto, unitSetting = units),
            longIntervals = buildHourlyForecasts(forecastDto, units, take = 4),
            details = nowcastResult,
        )
    }

    /**
     * Gives the same message key as WidgetErrorMapper.noInternet.
     */
    fun noInternetError(): WidgetError.NoInternet {
        return WidgetError.NoInternet(errorMsg = res.getFormattedString(StringKey.WidgetErrorNoInternet))
    }

    fun createPrecipitationWidget(
        setup: WidgetSetup,
        forecastDto: ForecastDto,
        nowCastDto: NowcastDto?,
        supportsNowCast: Boolean,
        is24HourFormat: Boolean
    ): WidgetResult<PrecipitationWidgetBO> {
        // Apart from the first short interval's symbol, nothing from the forecast is used, and no
        // current-interval lookup is made.
        val nowcast = nowcastWidgetMapper.toNowcast(nowCastDto, supportsNowCast, is24HourFormat)
        // Disabled and error states become error results without the location-permission button.
        // Only the no-precipitation and available states succeed.
        return when (nowcast) {
            is NowCastDisabled -> WidgetResult.Error(
                setup,
                error = WidgetError.GenericError(
                    errorMsg = res.getFormattedString(StringKey.WidgetTypePrecipitationNotSupported)
                ),
                showUpdateLocationPermissionButton = false,
            )

            is NowCastError -> WidgetResult.Error(
                setup,
                error = WidgetError.GenericError(
                    errorMsg = res.getFormattedString(StringKey.WidgetTypePrecipitationRadarIsDown)
                ),
                showUpdateLocationPermissionButton = false,
            )

            is NowCastNoPrecipitation -> {
                // With no short intervals, null is passed to fromSymbolDto.
                val firstSymbol = forecastDto.shortIntervals.firstOrNull()
                WidgetResult.Success(
                    setup, PrecipitationWidgetBO(
                        PrecipitationWidgetBO.Status.NextPrecipitation(
                            nowcastNoPrecipitationText(nowcast, is24HourFormat),
                            symbolMapper.fromSymbolDto(firstSymbol?.symbol).name
                        )

                    )
                )
            }

            is NowCastAvailable -> {
                // Each point keeps its time, label and precipitation intensity, which is the same
                // conversion as in createNowcastWidget.
                val nowcastPoint = nowcast.points.map {
                    NowCastPoint(it.time, it.label, it.precipitation.intensity)
                }
                WidgetResult.Success(
                    setup,
                    PrecipitationWidgetBO(
                        PrecipitationWidgetBO.Status.NowCast(
                            points = nowcastPoint
                        )
                    )
                )
            }
        }
    }

    fun createWidgetSetup(
        widgetSetting: WidgetSettingDb,
        locationId: String,
        locationName: String?,
        is24HourFormat: Boolean,
        title: String?
    ): WidgetSetup {
        val widgetId = widgetSetting.widgetId
        // High contrast turns on only above 50. Example: 51 gives true, while 50 gives false.
        val transparency = WidgetSetup.Transparency(
            value = widgetSetting.transparency,
            highContrast = widgetSetting.transparency > 50
        )
        val colorTheme = mapColorTheme(widgetSetting.colorTheme)
        // The update stamp is the device's local time when the setup is built. It is formatted,
        // wrapped by TimeSingleArg and then by WeatherUpdateTime.
        val atFormatted = hourCommonBOMapper.formatTimeOfDay(
            LocalDateTime.now(),
            is24HourFormat
        )
        val update =
            res.getFormattedString(StringKey.WeatherUpdateTime, res.getFormattedString(StringKey.TimeSingleArg, atFormatted))
        // A missing location name becomes an empty string. The geo flag comes from the stored
        // setting's location id being "current-location", not from the locationId argument.
        return WidgetSetup(
            widgetId = widgetId,
            transparency = transparency,
            colorTheme = colorTheme,
            lastUpdated = update,
            location = WidgetSetup.Location(locationId, locationName ?: "", isGeoLocation = widgetSetting.locationId == "current-location"),
            title = title,
        )
    }

    fun createSummaryWidget(
        forecastDto: ForecastDto,
        units: CategoryUnitSetting,
    ): SmallWidgetBO {
        // Needs no current interval, so unlike the other forecast builders it never returns null.
        // It shows three hourly entries instead of four.
        return SmallWidgetBO(
            buildHourlyForecasts(forecastDto, units, 3)
        )
    }

    fun precipitationTitle(): String {
        return res.getFormattedString(StringKey.Precipitation)
    }


}

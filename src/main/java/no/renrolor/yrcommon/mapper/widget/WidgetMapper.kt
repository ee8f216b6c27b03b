/*
 * Turns raw forecast, nowcast, auto text, UV, air quality and pollen data, together with stored
 * widget settings, into the models each widget kind displays, and also builds the localized error
 * results. Each public map method takes the data for one widget and hands per-field formatting to
 * the injected common mappers. All text comes from PlatformResources. The private helpers
 * getNowInterval, mapNowInterval and mapLongIntervals are shared by the small, dynamic, clock and
 * large widgets, so a change there affects all of them. The class keeps no mutable state, but
 * several methods read the current clock and the device's default time zone, so the output depends
 * on when the method is called.
 */
package no.renrolor.yrcommon.mapper.widget

import javax.inject.Inject

import no.renrolor.yr.domain.bo.common.NowCastCommonBO
import no.renrolor.yr.domain.bo.pollen.PollenLevelsBO
import no.renrolor.yr.domain.bo.pollen.PollenStatus
import no.renrolor.yr.domain.bo.pollen.PollenTypesBO
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.bo.widget.WidgetBO
import no.renrolor.yr.domain.bo.widget.WidgetResult
import no.renrolor.yr.domain.dto.AirQualityForecastWrapperDto
import no.renrolor.yr.domain.dto.AutoTextDto
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.NowcastDto
import no.renrolor.yr.domain.dto.PollenDistributionDto
import no.renrolor.yr.domain.dto.PollenForecastWrapperDto
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.datasource.widget.WidgetSettingDb
import no.renrolor.yrcommon.datasource.widget.WidgetThemeDb
import no.renrolor.yrcommon.mapper.AirQualityCommonBOMapper
import no.renrolor.yrcommon.mapper.DateCommonBOMapper
import no.renrolor.yrcommon.mapper.HourCommonBOMapper
import no.renrolor.yrcommon.mapper.IntervalCommonBOMapper
import no.renrolor.yrcommon.mapper.NowCastCommonBOMapper
import no.renrolor.yrcommon.mapper.TemperatureCommonBOMapper
import no.renrolor.yrcommon.mapper.UvCommonBOMapper
import no.renrolor.yrcommon.mapper.WindCommonBOMapper
import no.renrolor.yrcommon.mapper.symbol.SymbolBOMapper
import no.renrolor.yrcommon.oldarchitecthure.util.toDateTime
import no.renrolor.yrcommon.oldarchitecthure.util.toInstant
import no.renrolor.yrcommon.oldarchitecthure.util.toJodaTime
import no.renrolor.yrcommon.oldarchitecthure.util.toJodaTimeLocal
import no.renrolor.yrcommon.platforminterface.PlatformResources
import flowextensions.capitalizeFirstLetter

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Every collaborator is supplied through injection. Each user-facing string in the results is
 * looked up through res rather than built here.
 */
class WidgetMapper @Inject constructor(
    private val symbolMapper: SymbolBOMapper,
    private val temperatureMapper: TemperatureCommonBOMapper,
    private val hourCommonBOMapper: HourCommonBOMapper,
    private val dateCommonBOMapper: DateCommonBOMapper,
    private val intervalCommonBOMapper: IntervalCommonBOMapper,
    private val nowCastCommonBOMapper: NowCastCommonBOMapper,
    private val windCommonBOMapper: WindCommonBOMapper,
    private val uvCommonBOMapper: UvCommonBOMapper,
    private val airQualityCommonBOMapper: AirQualityCommonBOMapper,
    private val res: PlatformResources
) {

    /**
     * Builds the setup block that all widget kinds share. Padding is hidden only when transparency
     * is exactly 100, and high contrast applies above 50. For example, 60 gives padding and high
     * contrast, 50 gives padding without high contrast, and 100 gives high contrast with no
     * padding. lastUpdated and the date are taken from the moment of this call, not from any
     * forecast timestamp.
     */
    fun mapSetting(
        widgetSetting: WidgetSettingDb,
        locationId: String?,
        locationName: String?,
        is24HorFormat: Boolean,
    ): WidgetBO.WidgetSetup = WidgetBO.WidgetSetup(
        transparency = WidgetBO.WidgetSetup.Transparency(
            value = widgetSetting.transparency,
            showPadding = widgetSetting.transparency != 100,
            highContrast = widgetSetting.transparency > 50,
        ),
        colorTheme = mapTheme(widgetSetting.colorTheme),
        lastUpdated = res.string(
            StringsBO.WeatherUpdateTime,
            hourCommonBOMapper.formatHour(
                date = DateTime.now(),
                is24HourTimeFormat = is24HorFormat,
            )
        ),
        location = locationId?.let {
            // A Location exists only when locationId is non-null; a null locationName becomes an
            // empty string. isGeoLocation checks the stored setting's locationId against
            // "current-location", not the locationId argument.
            WidgetBO.WidgetSetup.Location(
                id = it,
                name = locationName ?: "",
                isGeoLocation = widgetSetting.locationId == "current-location"
            )
        },
        dateTimeInfo = WidgetBO.WidgetSetup.DateTimeInfo(
            is24HourFormat = is24HorFormat,
            date = dateCommonBOMapper.mapToDateAndMonth(dateTime = DateTime.now())
        )
    )

    /**
     * The small widget shows only the first three long intervals and no current interval. If fewer
     * intervals exist, the list is simply shorter.
     */
    fun mapSmall(
        widgetId: Int,
        unitSetting: SettingsBO.CategoryUnitSetting,
        forecastDto: ForecastDto,
        locationName: String,
    ): WidgetBO.WidgetSmall = WidgetBO.WidgetSmall(
        widgetId = widgetId,
        locationName = locationName,
        longIntervals = mapLongIntervals(forecastDto, unitSetting, 3)
    )

    /**
     * Combines the current interval, the first four long intervals and per-day summaries.
     * getNowInterval throws if the forecast has neither short nor long intervals, so at least one
     * interval is required.
     */
    fun mapDynamic(
        widgetId: Int,
        unitSetting: SettingsBO.CategoryUnitSetting,
        forecastDto: ForecastDto,
        locationName: String,
    ): WidgetBO.WidgetDynamic = WidgetBO.WidgetDynamic(
        widgetId = widgetId,
        locationName = locationName,
        nowInterval = getNowInterval(forecastDto).let { mapNowInterval(it, unitSetting) },
        longIntervals = mapLongIntervals(forecastDto, unitSetting, 4),
        dayIntervals = mapDayIntervals(forecastDto, unitSetting)
    )

    /**
     * Builds one summary per future day from the long intervals. groupBy keeps the order in which
     * each key first appears, so the days come out in forecast order.
     */
    private fun mapDayIntervals(
        forecastDto: ForecastDto,
        unitSetting: SettingsBO.CategoryUnitSetting,
    ): List<WidgetBO.ForecastDayIntervals> {
        // Read once so that every group is compared against the same "today".
        val now = DateTime.now()

        // Group intervals per day of month, leaving out today
        return forecastDto.longIntervals
            .groupBy { it.start.toJodaTime().dayOfMonth }
            .values
            .toList()
            .filter {
                // Drops the group whose first interval starts on today's day of year, measured in
                // local time, so the summaries begin with tomorrow.
                it.isNotEmpty() && it.first().start.toJodaTimeLocal().dayOfYear != now.dayOfYear
            }
            .map { day ->
                val warmest = day.maxByOrNull { it.temperature.value }?.temperature?.value ?: 0f
                // The day's minimum temperature; for the same 4, 9 and -1 example this gives -1.
                val coodest = day.minByOrNull { it.temperature.value }?.temperature?.value ?: 0f
                // The first interval's start supplies the date used for the abbreviated,
                // capitalized day title.
                val date = day.first().start.toDateTime()
                WidgetBO.ForecastDayIntervals(
                    title = dateCommonBOMapper.getDay(date = date, forceAbbreviation = true)
                        .capitalizeFirstLetter(),
                    maxTemp = temperatureMapper.map(warmest, unitSetting.temp),
                    minTemp = temperatureMapper.map(coodest, unitSetting.temp),
                    intervals = day.map {
                        // One entry per interval in the day, carrying only its weather symbol.
                        WidgetBO.ForecastDayIntervals.Day(
                            symbol = symbolMapper.mapSymbol(it.symbol)
                        )
                    }
                )
            }
    }

    fun mapClock(
        widgetId: Int,
        unitSetting: SettingsBO.CategoryUnitSetting,
        forecastDto: ForecastDto,
        locationName: String,
        timeZone: String?,
    ): WidgetBO.WidgetClock {
        // Uses the same current-interval selection as the dynamic and large widgets.
        val nowForecast = getNowInterval(forecastDto).let { mapNowInterval(it, unitSetting) }
        val intervals = mapLongIntervals(forecastDto, unitSetting, 4)
        // This is null when timeZone is null. The timeZone string itself is passed through to the
        // model unchanged.
        val localTime = mapLocalTime(timeZone)
        return WidgetBO.WidgetClock(
            widgetId = widgetId,
            localTime = localTime,
            timeZone = timeZone,
            locationName = locationName,
            nowInterval = nowForecast,
            longIntervals = intervals
        )
    }

    fun mapUV(
        widgetId: Int,
        forecastDto: ForecastDto,
        is24HourTimeFormat: Boolean,
        locationName: String
    ): WidgetBO.WidgetUV {
        // The UV mapper receives the whole forecast and formats times according to
        // is24HourTimeFormat.
        val uv = uvCommonBOMapper.map(forecastDto, is24HourTimeFormat)
        // UV data is shown only if at least one item reaches index 1. A forecast whose items are
        // all below 1, such as a day of zeros, maps to NoUVData even though items exist.
        val hasUV = uv.items.any { it.uvIndex.value >= 1 }
        return WidgetBO.WidgetUV(
            widgetId = widgetId,
            locationName = locationName,
            widgetTitle = res.string(StringsBO.TitleUvForecast),
            uv = when {
                hasUV -> WidgetBO.WidgetUV.UV.UVData(
                    uv = uv
                )

                else -> WidgetBO.WidgetUV.UV.NoUVData
            }
        )
    }

    /**
     * Formats the current instant in the given zone as a date-and-month text. Joda's
     * DateTimeZone.forID throws IllegalArgumentException for an unrecognized zone ID.
     */
    private fun mapLocalTime(timeZone: String?): String? =
        timeZone?.let {
            dateCommonBOMapper.mapToDateAndMonth(DateTime.now(DateTimeZone.forID(it)))
        }

    private fun mapLongIntervals(
        forecastDto: ForecastDto,
        unitSetting: SettingsBO.CategoryUnitSetting,
        take: Int,
    ): List<WidgetBO.ForecastLongInterval> {
        // This is the reference for isToday, and it uses the device's default zone rather than the
        // location's zone.
        val now = DateTime.now(DateTimeZone.getDefault())
        // Takes the first take intervals in list order, without skipping any that have already
        // ended.
        return forecastDto.longIntervals
            .take(take)
            .map { forecastIntervalDto ->
                val start = forecastIntervalDto.start.toJodaTime()
                val end = forecastIntervalDto.end.toJodaTime()
                // isToday compares only the day of year of the start with that of now. startTime
                // keeps the raw start so callers can sort or compare by it.
                WidgetBO.ForecastLongInterval(
                    timeText = intervalCommonBOMapper.getIntervalText(
                        is24HourFormat = unitSetting.is24HourTimeFormat,
                        start = start,
                        end = end,
                        wantShortInterval = false,
                    ),
                    symbol = symbolMapper.mapSymbol(forecastIntervalDto.symbol),
                    temperature = temperatureMapper.map(
                        forecastIntervalDto.temperature.value,
                        unitSetting.temp
                    ),
                    isToday = start.dayOfYear == now.dayOfYear,
                    startTime = start,
                )
            }
    }

    /**
     * Formats the chosen current interval's symbol, temperature and wind using the user's unit
     * settings.
     */
    private fun mapNowInterval(
        nowIntervalDto: ForecastIntervalDto,
        unitSetting: SettingsBO.CategoryUnitSetting,
    ): WidgetBO.ForecastNowInterval = WidgetBO.ForecastNowInterval(
        symbol = symbolMapper.mapSymbol(nowIntervalDto.symbol),
        temperature = temperatureMapper.map(nowIntervalDto.temperature.value, unitSetting.temp),
        wind = windCommonBOMapper.map(nowIntervalDto.wind, unitSetting.wind),
    )

    /**
     * Because this when is used as an expression, it must be exhaustive. A new WidgetThemeDb value
     * therefore has to be mapped here before the code compiles.
     */
    private fun mapTheme(colorTheme: WidgetThemeDb): WidgetBO.WidgetSetup.ColorTheme =
        when (colorTheme) {
            WidgetThemeDb.FollowSystem -> WidgetBO.WidgetSetup.ColorTheme.FollowSystem
            WidgetThemeDb.Light -> WidgetBO.WidgetSetup.ColorTheme.Light
            WidgetThemeDb.Dark -> WidgetBO.WidgetSetup.ColorTheme.Dark
        }

    /**
     * Picks the forecast interval for "now", preferring short intervals over long ones.
     */
    private fun getNowInterval(forecastDto: ForecastDto) =
        forecastDto.run {
            val now = java.time.Instant.now()
            // Looks for the first short interval that strictly contains now. With short intervals
            // 10:00–11:00 and 11:00–12:00, a time of 10:30 selects the first. A time of exactly
            // 11:00 matches neither, so the code falls back to the first short interval,
            // 10:00–11:00. If there are no short intervals, it uses the first long interval, and
            // first() throws when that list is empty too.
            shortIntervals.firstOrNull { shortInterval ->
                shortInterval.start.toInstant().isBefore(now) && shortInterval.end.toInstant()
                    .isAfter(now)
            } ?: shortIntervals.firstOrNull()
            ?: longIntervals.first()
        }

    /**
     * Each error mapper pairs one localized message with the setup, so the widget can still show
     * its layout and theme while displaying the error.
     */
    fun mapNoLocationToLoad(widgetSetting: WidgetBO.WidgetSetup): WidgetResult.Error.NoLocationToLoad =
        WidgetResult.Error.NoLocationToLoad(
            message = res.string(StringsBO.WidgetErrorNoLocation),
            setup = widgetSetting
        )

    /**
     * Returns the same NoLocationToLoad type as mapNoLocationToLoad and differs only in the
     * message text.
     */
    fun mapNoGpsLocationToLoad(widgetSetting: WidgetBO.WidgetSetup): WidgetResult.Error.NoLocationToLoad =
        WidgetResult.Error.NoLocationToLoad(
            message = res.string(StringsBO.WidgetErrorNoLocationGps),
            setup = widgetSetting
        )

    fun mapMissingLocationService(widgetSetting: WidgetBO.WidgetSetup): WidgetResult.Error.MissingLocationService =
        WidgetResult.Error.MissingLocationService(
            message = res.string(StringsBO.LocationServiceOff),
            setup = widgetSetting
        )

    fun mapMissingBackgroundLocationPermission(widgetSetting: WidgetBO.WidgetSetup): WidgetResult.Error.MissingBackgroundLocationPermission =
        WidgetResult.Error.MissingBackgroundLocationPermission(
            message = res.string(StringsBO.BackgroundLocationPermissionMissing),
            setup = widgetSetting
        )

    fun mapMissingLocationPermission(widgetSetting: WidgetBO.WidgetSetup): WidgetResult.Error.MissingLocationPermission =
        WidgetResult.Error.MissingLocationPermission(
            message = res.string(StringsBO.LocationPermissionMissing),
            setup = widgetSetting
        )

    fun mapNoInternet(widgetSetting: WidgetBO.WidgetSetup): WidgetResult.Error.NoInternet =
        WidgetResult.Error.NoInternet(
            message = res.string(StringsBO.WidgetErrorNoInternet),
            setup = widgetSetting
        )

    fun mapAirPollutionNotSupportedForLocation(widgetSetting: WidgetBO.WidgetSetup): WidgetResult.Error.NotSupportedForLocation =
        WidgetResult.Error.NotSupportedForLocation(
            message = res.string(StringsBO.WidgetTypeAirPollutionNotSupported),
            setup = widgetSetting
        )

    fun mapLarge(
        widgetId: Int,
        locationName: String,
        forecastDto: ForecastDto,
        autoTextDto: AutoTextDto,
        nowCastDto: NowcastDto?,
        supportsNowCast: Boolean,
        unitSetting: SettingsBO.CategoryUnitSetting,
    ): WidgetBO.WidgetLarge {
        // The nowcast is mapped even when it ends up unused, because its type decides the details
        // branch below.
        val nowCast = nowCastCommonBOMapper.mapNowCast(
            nowCastDto = nowCastDto,
            supportsNowCast = supportsNowCast,
            is24HourFormat = unitSetting.is24HourTimeFormat
        )
        // The current interval and the four long intervals are built the same way as in the
        // dynamic and clock widgets.
        val nowForecast = getNowInterval(forecastDto).let { mapNowInterval(it, unitSetting) }
        val forecast = mapLongIntervals(forecastDto, unitSetting, 4)
        val autoText = autoTextDto.text

        return WidgetBO.WidgetLarge(
            widgetId = widgetId,
            locationName = locationName,
            nowInterval = nowForecast,
            longIntervals = forecast,
            details = when {
                // Details are chosen in priority order: an available nowcast wins, otherwise
                // non-null auto text, otherwise NotAvailable.
                nowCast is NowCastCommonBO.NowCastAvailable -> WidgetBO.AutoTextOrNowCast.NowCast(nowCast)
                autoText != null -> WidgetBO.AutoTextOrNowCast.AutoText(autoText)
                else -> WidgetBO.AutoTextOrNowCast.NotAvailable
            }
        )
    }

    fun mapPrecipitation(
        widgetId: Int,
        locationName: String,
        forecastDto: ForecastDto,
        nowCastDto: NowcastDto?,
        supportsNowCast: Boolean,
        is24HorFormat: Boolean,
    ): WidgetBO.WidgetPrecipitation {
        // The nowcast type alone selects one of four precipitation states.
        val nowCast = nowCastCommonBOMapper.mapNowCast(nowCastDto, supportsNowCast, is24HorFormat)
        return WidgetBO.WidgetPrecipitation(
            widgetId = widgetId,
            locationName = locationName,
            precipitationStatus = when {
                nowCast is NowCastCommonBO.NowCastAvailable -> WidgetBO.WidgetPrecipitation.PrecipitationStatus.NowCast(
                    nowCast = nowCast
                )

                // When no precipitation is expected, the widget shows the "none until" text and
                // the symbol of the first short interval. That symbol is null if there are no
                // short intervals.
                nowCast is NowCastCommonBO.NowCastNoPrecipitation ->
                    WidgetBO.WidgetPrecipitation.PrecipitationStatus.NextPrecipitation(
                        status = mapPrecipitationStatus(
                            nowCast,
                            is24HorFormat
                        ),
                        symbol = symbolMapper.mapSymbol(forecastDto.shortIntervals.firstOrNull()?.symbol)
                    )

                // A radar outage gets its own message. Any other nowcast state falls through to
                // NotSupported.
                nowCast is NowCastCommonBO.NowCastRadarIsDown ->
                    WidgetBO.WidgetPrecipitation.PrecipitationStatus.RadarIsDown(
                        message = res.string(StringsBO.WidgetTypePrecipitationRadarIsDown)
                    )

                else ->
                    WidgetBO.WidgetPrecipitation.PrecipitationStatus.NotSupported(
                        message = res.string(StringsBO.WidgetTypePrecipitationNotSupported)
                    )
            },
        )
    }

    /**
     * Joins the localized label and the formatted until hour with a single space between them.
     */
    private fun mapPrecipitationStatus(
        nowCast: NowCastCommonBO.NowCastNoPrecipitation,
        is24HorFormat: Boolean,
    ) = "%s %s".format(
        res.string(StringsBO.WidgetPrecipitationNoneUntil),
        hourCommonBOMapper.formatHour(nowCast.until, is24HorFormat)
    )

    /**
     * Produces the same fetch-failed status as the fallback branch of mapPollen.
     */
    fun mapPollenUnavailable() =
        PollenStatus.PollenFetchFailed(
            message = res.string(StringsBO.PollenNotAvailable)
        )

    fun mapPollenUnavailableForLocation() =
        PollenStatus.NotAvailableForLocation(
            message = res.string(StringsBO.PollenNotAvailableForLocation),
        )

    /**
     * A location without a name gets an empty locationName rather than null.
     */
    fun mapAirPollution(
        widgetId: Int,
        locationDto: LocationDto,
        airQualityDto: AirQualityForecastWrapperDto,
        is24HorFormat: Boolean,
    ): WidgetBO.WidgetAiPollution = WidgetBO.WidgetAiPollution(
        widgetId = widgetId,
        locationName = locationDto.name ?: "",
        widgetTitle = res.string(StringsBO.CardTitleAirquality),
        airPollution = airQualityCommonBOMapper.map(airQualityDto, is24HorFormat)
    )

    /**
     * Branches on the status code string, and the match is case-sensitive. "Ok" yields pollen
     * data, "Unavailable" means the season is over, and anything else, including a missing status,
     * is treated as a failed fetch.
     */
    fun mapPollen(
        pollenForecastWrapperDto: PollenForecastWrapperDto,
        pollenTypeId: String,
    ): PollenStatus =
        when (pollenForecastWrapperDto.data.status?.code) {
            "Ok" -> {

                // Finds the pollen type by an exact typeId match. If no type matches, its name
                // becomes an empty string, while level lookup still proceeds using the raw id.
                val level = PollenTypesBO.entries.firstOrNull { it.typeId == pollenTypeId }

                PollenStatus.Pollen(
                    typeName = level?.nameResource?.let { res.string(it) } ?: "",
                    level = pollenForecastWrapperDto.data
                        .pollenForecast
                        .firstOrNull()
                        ?.let { pollenDayForecastDto ->
                            pollenDayForecastDto.distributions?.let {
                                // Only the first day's forecast is checked. The buckets are tried
                                // low, moderate, severe and extreme in that order, so the first
                                // bucket listing the type wins, and severe is reported as High. If
                                // there is no day, no distributions or no matching bucket, the
                                // result is None.
                                it.low.findLevel(pollenTypeId, PollenLevelsBO.Low)
                                    ?: it.moderate.findLevel(pollenTypeId, PollenLevelsBO.Moderate)
                                    ?: it.severe.findLevel(pollenTypeId, PollenLevelsBO.High)
                                    ?: it.extreme.findLevel(pollenTypeId, PollenLevelsBO.Extreme)
                            }
                        }
                        ?.let { level -> PollenStatus.Pollen.Level(level, res.string(level.nameResource)) }
                        ?: PollenStatus.Pollen.Level(PollenLevelsBO.None, res.string(PollenLevelsBO.None.nameResource))
                )
            }

            "Unavailable" -> {
                PollenStatus.SeasonOver(
                    message = res.string(StringsBO.PollenSeasonOver)
                )
            }

            else -> {
                PollenStatus.PollenFetchFailed(
                    message = res.string(StringsBO.PollenNotAvailable)
                )
            }
        }

    /**
     * Returns the given level if any pollen type id in this bucket equals idFilter, ignoring case.
     * A null bucket or a null type list gives null, which sends the caller on to the next bucket.
     */
    private fun PollenDistributionDto?.findLevel(
        idFilter: String,
        level: PollenLevelsBO,
    ): PollenLevelsBO? = this?.pollenTypes?.takeIf { levels ->
        levels.any { it.id.lowercase() == idFilter.lowercase() }
    }?.let { level }
}

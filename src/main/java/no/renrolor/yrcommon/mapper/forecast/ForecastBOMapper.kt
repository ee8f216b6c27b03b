/*
 * Converts a forecast DTO into a ForecastBO.Forecast and then flattens such a forecast into
 * display list items. map turns each short and long interval into a ForecastIntervalBO: values are
 * converted to the user's units, the day gets a localized title and the symbol is resolved to a
 * drawable id. The injected date, precipitation, temperature and wind mappers do the date and unit
 * work, and PlatformResources supplies strings and resource identifiers. createForecastList takes
 * the forecast map produced and builds a current item from the first long interval, followed by
 * day headers each trailed by that day's interval rows.
 */
package no.renrolor.yrcommon.mapper.forecast

import java.time.LocalDateTime
import java.util.Locale
import javax.inject.Inject
import no.renrolor.yr.domain.bo.common.CloudCoverageBO
import no.renrolor.yr.domain.bo.common.PrecipitationIntensityBO
import no.renrolor.yr.domain.bo.common.SymbolBO
import no.renrolor.yr.domain.bo.common.VariantBO
import no.renrolor.yr.domain.bo.forecast.CloudCoverBO
import no.renrolor.yr.domain.bo.forecast.DewPointBO
import no.renrolor.yr.domain.bo.forecast.FeelsLikeBO
import no.renrolor.yr.domain.bo.forecast.ForecastBO
import no.renrolor.yr.domain.bo.forecast.ForecastIntervalBO
import no.renrolor.yr.domain.bo.forecast.HumidityBO
import no.renrolor.yr.domain.bo.forecast.PrecipitationBO
import no.renrolor.yr.domain.bo.forecast.PressureBO
import no.renrolor.yr.domain.bo.forecast.TemperatureBO
import no.renrolor.yr.domain.bo.forecast.WindBO
import no.renrolor.yr.domain.bo.forecast.listitems.ForecastIntervalItem
import no.renrolor.yr.domain.bo.forecast.listitems.ForecastItem
import no.renrolor.yr.domain.bo.forecast.listitems.ForecastItemCurrent
import no.renrolor.yr.domain.bo.forecast.listitems.ForecastItemMetaHeader
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationForecast
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.bo.uvIndex.UVLink
import no.renrolor.yr.domain.bo.uvIndex.UvIndex
import no.renrolor.yr.domain.dto.CloudCoverage
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.domain.dto.PrecipitationIntensity
import no.renrolor.yr.domain.dto.SymbolDto
import no.renrolor.yr.domain.dto.Variant
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.mapper.DateCommonBOMapper
import no.renrolor.yrcommon.mapper.PrecipitationCommonBOMapper
import no.renrolor.yrcommon.mapper.TemperatureCommonBOMapper
import no.renrolor.yrcommon.mapper.WindCommonBOMapper
import no.renrolor.yrcommon.platforminterface.PlatformResources
import flowextensions.capitalizeFirstLetter

/**
 * Holds no state of its own beyond the injected collaborators, so one instance can map any number
 * of forecasts.
 */
class ForecastBOMapper @Inject constructor(
    private val dateMapper: DateCommonBOMapper,
    private val precipitationMapper: PrecipitationCommonBOMapper,
    private val temperatureCommonBOMapper: TemperatureCommonBOMapper,
    private val windMapper: WindCommonBOMapper,
    private val res: PlatformResources,
) {
    /**
     * Copies the timestamps as they are and wraps the UV link only when the DTO has one. Both
     * interval lists are mapped in their original order with the same unit settings, so each
     * output list is as long as its input.
     */
    fun map(dto: ForecastDto, units: SettingsBO.CategoryUnitSetting): ForecastBO.Forecast {
        return dto.let {
            ForecastBO.Forecast(
                created = it.created,
                update = it.update,
                uv = it.uv?.let { UVLink(url = it.url, displayUrl = it.displayUrl) },
                expiresHeader = null, // ForecastDto carries no expires header
                shortIntervals = it.shortIntervals.map { getIntervals(it, units) },
                longIntervals = it.longIntervals.map { getIntervals(it, units) },
            )
        }
    }

    /**
     * Whenever convertToDateTime returns null for start or end, LocalDateTime.now() is used
     * instead. The start is converted again for each check below, and each now() call reads the
     * clock separately.
     */
    private fun getIntervals(intervals: ForecastIntervalDto, units: SettingsBO.CategoryUnitSetting) = ForecastIntervalBO(
        start = dateMapper.convertToDateTime(intervals.start) ?: LocalDateTime.now(),
        end = dateMapper.convertToDateTime(intervals.end) ?: LocalDateTime.now(),
        dayTitle = if (dateMapper.isSameDay(LocalDateTime.now(), dateMapper.convertToDateTime(intervals.start) ?: LocalDateTime.now())) {
            // Today wins over Tomorrow because this check runs first. Both checks compare the
            // start against the current time, not against the forecast's created time.
            res.string(StringsBO.Today)
        } else if (dateMapper.isDayAfter(LocalDateTime.now(), dateMapper.convertToDateTime(intervals.start) ?: LocalDateTime.now())) {
            res.string(StringsBO.Tomorrow)
        } else {
            // Must stay ordered Monday to Sunday, because the index below is the ISO day-of-week
            // number.
            val daysList = listOf(
                res.string(StringsBO.DayMonday),
                res.string(StringsBO.DayTuesday),
                res.string(StringsBO.DayWednesday),
                res.string(StringsBO.DayThursday),
                res.string(StringsBO.DayFriday),
                res.string(StringsBO.DaySaturday),
                res.string(StringsBO.DaySunday)
            )
            // dayOfWeek.value runs from 1 for Monday to 7 for Sunday, so index - 1 always lands
            // inside the seven-entry list. For example, a Wednesday start gives 3, which picks
            // daysList[2], DayWednesday.
            val index = (dateMapper.convertToDateTime(intervals.start) ?: LocalDateTime.now()).dayOfWeek.value
            daysList[index - 1].capitalizeFirstLetter()
        },
        symbol = intervals.symbol?.let {
            // Each when below is an exhaustive mapping from a DTO enum to its BO twin with no else
            // branch, so adding a DTO constant stops compilation until a matching branch is added
            // here.
            SymbolBO(
                no = it.no,
                isSunup = it.isSunup,
                isThunder = it.isThunder,
                precipitation = it.precip,
                cloudCoverage = when (it.cloudCoverage) {
                    CloudCoverage.NONE -> CloudCoverageBO.NONE
                    CloudCoverage.FAIR -> CloudCoverageBO.FAIR
                    CloudCoverage.PARTLY_CLOUDY -> CloudCoverageBO.PARTLY_CLOUDY
                    CloudCoverage.CLOUDY -> CloudCoverageBO.CLOUDY
                },
                precipitationIntensity = when (it.precipitationIntensity) {
                    PrecipitationIntensity.NONE -> PrecipitationIntensityBO.NONE
                    PrecipitationIntensity.LIGHT -> PrecipitationIntensityBO.LIGHT
                    PrecipitationIntensity.MEDIUM -> PrecipitationIntensityBO.MEDIUM
                    PrecipitationIntensity.HIGH -> PrecipitationIntensityBO.HIGH
                },
                variant = when (it.variant) {
                    Variant.NONE -> VariantBO.NONE
                    Variant.SUN -> VariantBO.SUN
                    Variant.MOON -> VariantBO.MOON
                    Variant.POLAR_NIGHT -> VariantBO.POLAR_NIGHT
                },
                symbolDrawableId = getSymbol(it)
            )
        },
        precipitation = intervals.precipitation?.let {
            // min, max and value become numbers in the chosen unit. valueText is a formatted
            // string built from the raw value.
            PrecipitationBO(
                min = precipitationMapper.mapPrecipitationValue(it.min, units.precipitation),
                max = precipitationMapper.mapPrecipitationValue(it.max, units.precipitation),
                value = precipitationMapper.mapPrecipitationValue(it.value, units.precipitation),
                valueText = precipitationMapper.mapPrecipitation(it.value, units.precipitation)
            )
        },
        temperature = TemperatureBO(
            min = temperatureCommonBOMapper.mapToTemperature(intervals.temperature.min, units.temp),
            max = temperatureCommonBOMapper.mapToTemperature(intervals.temperature.max, units.temp),
            value = temperatureCommonBOMapper.mapToTemperature(intervals.temperature.value, units.temp),
            valueString = temperatureCommonBOMapper.getTemperature(temperatureCommonBOMapper.mapToTemperature(intervals.temperature.value, units.temp))
        ),
        wind = intervals.wind?.let {
            // Gust is optional and is converted only when present. windValue is a short-notation
            // string built from the raw speed.
            WindBO(
                direction = it.direction,
                gust = it.gust?.let { windUnit -> windMapper.mapWindUnit(units.wind, windUnit) },
                speed = windMapper.mapWindUnit(units.wind, it.speed),
                windValue = windMapper.mapWithShortNotation(it.speed, units.wind)
            )
        },
        feelsLike = FeelsLikeBO(
            value = intervals.feelsLike.value?.let { temperatureCommonBOMapper.mapToTemperature(it, units.temp) },
            feelsLike = intervals.feelsLike.value?.let { temperatureCommonBOMapper.getTemperature(temperatureCommonBOMapper.mapToTemperature(it, units.temp)) }
        ),
        pressure = intervals.pressure?.let {
            // Pressure, cloud cover, humidity, dew point and UV values are copied without unit
            // conversion.
            PressureBO(
                value = it.value
            )
        },
        cloudCover = intervals.cloudCover?.let {
            CloudCoverBO(
                value = it.value,
                high = it.high,
                middle = it.middle,
                low = it.low,
                fog = it.fog
            )
        },
        humidity = intervals.humidity?.let {
            HumidityBO(
                value = it.value
            )
        },
        dewPoint = intervals.dewPoint?.let {
            DewPointBO(
                value = it.value
            )
        },
        uvIndex = intervals.uvIndex?.let {
            UvIndex(value = it.value)
        },
    )

    /**
     * The list is never returned empty. When getForecastList yields nothing, either because the BO
     * is not a Forecast or because it has no long intervals, a current item with a null interval
     * is added instead.
     */
    fun createForecastList(forecastBO: ForecastBO, location: Location.LocationBO): List<ForecastItem> {
        return getForecastList(forecastBO, location).apply {
            if (this.isEmpty()) {
                add(
                    ForecastItemCurrent(LocationForecast.LocationForecastBO(location, forecastBO), null)
                )
            }
        }
    }

    private fun getForecastList(forecastBO: ForecastBO, location: Location.LocationBO): MutableList<ForecastItem> {
        val items: MutableList<ForecastItem> = mutableListOf()
        return when (forecastBO) {
            is ForecastBO.Forecast -> {
                // The first long interval is shown as the current item and is then skipped by
                // drop(1) in the loop below.
                if (forecastBO.longIntervals.isNotEmpty()) {
                    items.add(
                        ForecastItemCurrent(
                            LocationForecast.LocationForecastBO(location, forecastBO),
                            forecastInterval = forecastBO.longIntervals.first()
                        )
                    )

                    // lastActiveDay is the start of the previous row, so a header is emitted only
                    // when the day of the year changes between consecutive intervals.
                    var lastActiveDay: LocalDateTime? = null
                    var dayCounter = 0
                    for (interval in forecastBO.longIntervals.drop(1)) {
                        // A header starts each new day; at most seven days are listed
                        if (lastActiveDay == null || lastActiveDay.dayOfYear != interval.start.dayOfYear) {
                            // dayCounter counts distinct days seen. With intervals spread over
                            // nine days after the first one, days one to seven each get a header
                            // and their rows, and the first interval of day eight triggers the
                            // break, which drops it and everything after it.
                            dayCounter++
                            if (dayCounter < 8) {
                                items.add(
                                    ForecastItemMetaHeader(
                                        forecastInterval = interval
                                    )
                                )
                            } else {
                                break
                            }
                        }
                        // Every interval of a listed day is added after its header, including the
                        // interval that opened the header.
                        items.add(ForecastIntervalItem(forecastInterval = interval))
                        lastActiveDay = interval.start
                    }
                }
                items
            }
            else -> items
        }
    }

    /**
     * Builds a resource name from "dark_", the symbol number padded to two digits and a suffix
     * chosen from the variant's text. For example, number 3 with variant "sun" becomes "dark_03d".
     * Locale.ROOT keeps the digits in ASCII whatever the device locale is. Variant text other than
     * sun, moon or polarnight adds no suffix.
     */
    fun getSymbol(symbolDto: SymbolDto?): Int {
        var symbolid = ""
        symbolDto?.let {
            symbolid =
                String.format(Locale.ROOT, "dark_%02d", it.no) + when (it.variant.variant.lowercase()) {
                    "sun" -> "d"
                    "moon" -> "n"
                    "polarnight" -> "m"
                    else -> ""
                }
        }
        // Resolves the built name to an Int identifier through PlatformResources, and map stores
        // that Int in symbolDrawableId.
        return res.getIdentifier(symbolid)
    }
}

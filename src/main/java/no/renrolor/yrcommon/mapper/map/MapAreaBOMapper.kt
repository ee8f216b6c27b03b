/*
 * Turns an area marker from the map response into the marker item used on the map. map copies the
 * id, picks a localized name, uses the given weight as the sort key and reads the coordinates. It
 * then maps each forecast interval through the injected interval, symbol, temperature and wind
 * mappers, using the user's unit settings. The interval text is built once and also reused inside
 * a localized accessibility string.
 */
package no.renrolor.yrcommon.mapper.map

import javax.inject.Inject
import no.renrolor.yr.domain.bo.currenlocation.CurrentLocationBO
import no.renrolor.yr.domain.bo.map.MapBO
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.domain.dto.map.AreaMarkerDto
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.mapper.IntervalCommonBOMapper
import no.renrolor.yrcommon.mapper.TemperatureCommonBOMapper
import no.renrolor.yrcommon.mapper.WindCommonBOMapper
import no.renrolor.yrcommon.mapper.symbol.SymbolBOMapper
import no.renrolor.yrcommon.oldarchitecthure.util.toDateTime
import no.renrolor.yrcommon.platforminterface.PlatformResources

class MapAreaBOMapper @Inject constructor(
    private val intervalMapper: IntervalCommonBOMapper,
    private val temperatureBOMapper: TemperatureCommonBOMapper,
    private val windMapper: WindCommonBOMapper,
    private val symbolBOMapper: SymbolBOMapper,
    private val res: PlatformResources,
) {
    companion object {
        /**
         * Only a marker whose weight equals this value exactly is flagged as highest ranked.
         */
        const val areaMarkHighestSortKey = 0f
    }

    fun map(
        areaMarker: AreaMarkerDto,
        weight: Float,
        languageCode: String,
        unitSetting: SettingsBO.CategoryUnitSetting,
    ): MapBO.AreaMarkerItem {
        // Coordinates are read with longitude at index 0 and latitude at index 1, so the array
        // needs at least two entries. A missing forecast interval list gives an empty forecast
        // list.
        return MapBO.AreaMarkerItem(
            id = areaMarker.properties.id,
            name = getName(areaMarker.properties.names, languageCode),
            sortKey = weight,
            isHighestRanked = weight == areaMarkHighestSortKey,
            locationCoordinates = CurrentLocationBO.LocationCoordinates(
                latitude = areaMarker.geometry.coordinates[1],
                longitude = areaMarker.geometry.coordinates[0]
            ),
            forecast = areaMarker.properties
                .forecastInterval
                ?.map { forecast -> mapForecast(forecast, unitSetting) }
                ?: emptyList()
        )
    }

    private fun mapForecast(
        forecastDto: ForecastIntervalDto,
        unitSetting: SettingsBO.CategoryUnitSetting
    ) = MapBO.AreaMarkerItem.ForecastBO(
        interval = mapInterval(forecastDto, unitSetting.is24HourTimeFormat),
        symbol = symbolBOMapper.mapSymbol(forecastDto.symbol),
        temperature = temperatureBOMapper.map(
            forecastDto.temperature.value,
            unitSetting.temp
        ),
        wind = windMapper.map(forecastDto.wind, unitSetting.wind)
    )

    private fun mapInterval(
        forecastDto: ForecastIntervalDto,
        is24HourFormat: Boolean
    ): MapBO.AreaMarkerItem.IntervalBO {
        // Start and end are converted once and shared by the item and its interval text.
        val start = forecastDto.start.toDateTime()
        val end = forecastDto.end.toDateTime()
        val intervalText = intervalMapper.getIntervalText(
            is24HourFormat,
            start,
            end,
            true
        )
        // The accessibility description puts the same interval text into a localized template.
        return MapBO.AreaMarkerItem.IntervalBO(
            start = start,
            end = end,
            intervalText = intervalText,
            a11yDescription = res.string(StringsBO.AreamapSelectedInterval, intervalText)
        )
    }

    /**
     * When the requested language has no name, it falls back in a fixed order: nb, nn, en, iv, sm.
     * For example, "de" with names {nn: X, en: Y} returns X. Null names or no match gives an empty
     * string.
     */
    private fun getName(names: Map<String, String>?, languageCode: String): String {
        return when {
            names?.get(languageCode) != null -> names?.get(languageCode)!!
            names?.get("nb") != null -> names?.get("nb")!!
            names?.get("nn") != null -> names?.get("nn")!!
            names?.get("en") != null -> names?.get("en")!!
            names?.get("iv") != null -> names?.get("iv")!!
            names?.get("sm") != null -> names?.get("sm")!!
            else -> ""
        }
    }
}

/*
 * Builds a short history-screen forecast from a forecast and its celestial events. It picks three
 * intervals from the long-interval list: today's latest relevant one, tomorrow around noon and the
 * day after around noon. Each chosen interval becomes a day label, temperature, colour and symbol,
 * and is paired with a weather visualization built from the whole forecast. If either interval
 * list is empty, or the first long start cannot be parsed, it returns None.
 */
package no.renrolor.yrcommon.mapper.history

import java.time.LocalDateTime
import java.time.ZonedDateTime
import javax.inject.Inject

import no.renrolor.yr.domain.bo.history.HistoryBOForecast
import no.renrolor.yr.domain.bo.history.HistoryForecastTemperature
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.dto.CelestialEventsDto
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yr.domain.resources.ColorBO
import no.renrolor.yrcommon.mapper.DateCommonBOMapper
import no.renrolor.yrcommon.mapper.TemperatureCommonBOMapper
import no.renrolor.yrcommon.mapper.symbol.SymbolBOMapper
import no.renrolor.yrcommon.mapper.visualization.WeatherVisualizationBOMapper

class HistoryBOMapper @Inject constructor(
    private val dateMapper: DateCommonBOMapper,
    private val symbolBOMapper: SymbolBOMapper,
    private val temperatureMapper: TemperatureCommonBOMapper,
    private val weatherVisualizationBOMapper: WeatherVisualizationBOMapper
) {
    fun mapForecast(
        forecastDto: ForecastDto,
        celestialDto: CelestialEventsDto,
        units: SettingsBO.CategoryUnitSetting
    ): HistoryBOForecast {
        if (forecastDto.shortIntervals.isEmpty() || forecastDto.longIntervals.isEmpty()) return HistoryBOForecast.None
        val today = dateMapper.convertToZonedDate(forecastDto.longIntervals.first().start) ?: return HistoryBOForecast.None
        // The parsed first start supplies only the time zone; all day matching is against the
        // current wall-clock time in that zone.
        val todayDate = LocalDateTime.now(today.zone)
        var todayWithLatestForecast: ForecastIntervalDto? = null
        var tomorrowAtNoon: ForecastIntervalDto? = null
        var dayAfterAtNoon: ForecastIntervalDto? = null

        // The start hour counts as noon from 11 through 14 inclusive.
        fun isNoon(zonedDateTime: ZonedDateTime) = zonedDateTime.hour in 11..14
        // True once the current hour is 14 or later, whatever interval is passed.
        fun isOverNoon(zonedDateTime: ZonedDateTime): Boolean = todayDate.hour >= 14

        for (interval in forecastDto.longIntervals) {
            val start = dateMapper.convertToZonedDate(interval.start)
            val end = dateMapper.convertToDateTime(interval.end)
            if (start != null && end != null && interval.symbol != null) {
                // Days are matched by day-of-year only.
                val isToday = start.dayOfYear == todayDate.dayOfYear
                val isTomorrow = start.dayOfYear == todayDate.plusDays(1).dayOfYear
                val isDayAfter = start.dayOfYear == todayDate.plusDays(2).dayOfYear

                // Takes the first of today's intervals that starts in the noon window, or after
                // 14:00 one not yet ended; at 16:30, a 16:00–17:00 interval qualifies.
                if (todayWithLatestForecast == null && isToday && (isNoon(start) || (isOverNoon(start) && todayDate.isBefore(end)))) {
                    todayWithLatestForecast = interval
                } else if (tomorrowAtNoon == null && isTomorrow && isNoon(start)) {
                    tomorrowAtNoon = interval
                } else if (isDayAfter && isNoon(start)) {
                    dayAfterAtNoon = interval
                    break// Break, we are done
                }
            }
        }
        return HistoryBOForecast.HistoryForecast(
            mapTemperature(todayWithLatestForecast, units.temp),
            mapTemperature(tomorrowAtNoon, units.temp),
            mapTemperature(dayAfterAtNoon, units.temp),
            weatherVisualizationBOMapper.map(forecastDto, celestialDto),
        )
    }

    private fun mapTemperature(interval: ForecastIntervalDto?, tempUnit: SettingsBO.TempUnits): HistoryForecastTemperature? {
        if (interval == null) return null
        val start = dateMapper.convertToZonedDate(interval.start) ?: return null
        val day = dateMapper.getDay(start, capitalize = true)
        val symbol = symbolBOMapper.mapSymbol(interval.symbol)
        val temperature = temperatureMapper.mapToTemperature(interval.temperature.value, tempUnit)
        // Zero is converted to the same unit, so exactly zero stays blue.
        val tempColor = if (temperature > temperatureMapper.mapToTemperature(0f, tempUnit)) ColorBO.ThemeRed else ColorBO.ThemeBlue
        return HistoryForecastTemperature(day, temperature, tempColor, symbol)
    }
}

/*
 * Builds a summary state with three TemperatureInfo slots for today, tomorrow and the day after,
 * plus a visualization summary from ForecastMapper. toSummary picks one long interval per slot in
 * a single scan. mapInterval then formats each pick's date, symbol and temperature in the chosen
 * unit. An empty short or long interval list short-circuits to ForecastNone.
 */
package forecast.summary

import app.forecast7.ForecastMapper
import app.settings.CategoryUnitSetting
import app.settings.TemperatureUnit
import app.units.DateFormatter
import app.units.TemperatureFormatter
import history2.ForecastState
import history2.TemperatureInfo
import java.time.LocalDateTime
import mapping.symbol.SymbolTextMapper
import no.renrolor.yr.domain.dto.CelestialEventsDto
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.ForecastIntervalDto

/**
 * Takes the domain data and returns formatted data in display unit
 * Uses a date formatter to format dates
 * Uses a symbol mapper to map symbols
 * Uses a temperature unit conversion
 */
class SummaryMapper(
    private val dateMapper: DateFormatter,
    private val symbolBOMapper: SymbolTextMapper,
    private val temperatureMapper: TemperatureFormatter,
    private val weatherVisualizationBOMapper: ForecastMapper
) {

    /**
     * A slot with no chosen interval maps to null. isWarm compares against 0 converted into the
     * same unit, so both sides share one scale.
     */
    private fun mapInterval(interval: ForecastIntervalDto?, tempUnit: TemperatureUnit): TemperatureInfo?  =
        interval?.let {
            val title = dateMapper.formatRelativeDate(
                interval.start,
            )
            val symbol = symbolBOMapper.fromSymbolDto(interval.symbol)
            val temperature = temperatureMapper.convertValue(interval.temperature.value,
                tempUnit
            )
            TemperatureInfo(
                title = title,
                temperature = temperature,
                isWarm = temperature > temperatureMapper.convertValue(0.0f, tempUnit),
                symbol = symbol)
        }

    fun toSummary(forecastDto: ForecastDto, celestialDto: CelestialEventsDto, units: CategoryUnitSetting): ForecastState {
        var tomorrow: ForecastIntervalDto? = null
        var now: ForecastIntervalDto? = null
        var twodays: ForecastIntervalDto? = null


        if (forecastDto.shortIntervals.isEmpty() || forecastDto.longIntervals.isEmpty()) {
            return ForecastState.ForecastNone
        } else {
            // The clock is read in the zone of the first long interval, and the day checks below
            // compare day-of-year only, not year.
            val nowTimestamp = LocalDateTime.now(forecastDto.longIntervals.first().start.zone)
            for (interval in forecastDto.longIntervals) {
                val start = interval.start
                val end = interval.end.toLocalDateTime()
                // Intervals without a symbol are never chosen.
                if (interval.symbol != null) {
                    val startDayOfYear = start.dayOfYear
                    val isNow = startDayOfYear == nowTimestamp.dayOfYear
                    val isTomorrow = startDayOfYear == nowTimestamp.plusDays(1).dayOfYear
                    val isTwoDays = startDayOfYear == nowTimestamp.plusDays(2).dayOfYear
                    val hourOfDay = start.hour
                    val isMidday = hourOfDay in 11..14
                    val isAfternoon = nowTimestamp.hour >= 14
                    val isEndDayOfInterval = nowTimestamp.isBefore(end)
                    // && binds tighter than ||, so a today interval qualifies by starting at hour
                    // 11 to 14, or, from 14:00 on, by not having ended yet; for example, at 15:00
                    // an interval from 18:00 to 00:00 qualifies.
                    if (now == null && isNow && (isMidday || isAfternoon && isEndDayOfInterval)) {
                        now = interval
                    } else if (tomorrow == null && isTomorrow && isMidday) {
                        tomorrow = interval
                    } else if (isTwoDays && isMidday) {
                        twodays = interval
                        break
                    }
                }
            }
            return ForecastState.ForecastLoaded(
                mapInterval(now, units.temp), mapInterval(tomorrow, units.temp), mapInterval(twodays, units.temp),
           weatherVisualizationBOMapper.toSummary(forecastDto,celestialDto))
        }
    }
}

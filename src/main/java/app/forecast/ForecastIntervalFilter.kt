/*
 * Trims a forecast's short and long interval lists separately, dropping intervals whose end is
 * already past.
 */
package app.forecast

import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import java.time.LocalDateTime

/**
 * Removes forecast intervals that have already ended.
 */
class ForecastIntervalFilter {

    /**
     * The comparison is strict, so an interval ending at 10:00 is dropped when now is 10:05, and
     * one ending exactly now is kept.
     */
    private fun ForecastIntervalDto.isEndedBefore(now: LocalDateTime): Boolean = end.toLocalDateTime().isBefore(now)

    private fun dropEndedIntervals(intervals: List<ForecastIntervalDto>): List<ForecastIntervalDto> {
        if (intervals.isEmpty()) {
            return intervals
        }
        // Now is taken in the first interval's start zone; if that zone is null, the list stays
        // unfiltered.
        val zone = intervals.first().start.zone ?: return intervals
        val now = LocalDateTime.now(zone)

        return intervals.filter { !it.isEndedBefore(now) }
    }

    fun withoutEndedIntervals(forecast: ForecastDto) = forecast.copy(
        shortIntervals = dropEndedIntervals(forecast.shortIntervals),
        longIntervals = dropEndedIntervals(forecast.longIntervals))
}

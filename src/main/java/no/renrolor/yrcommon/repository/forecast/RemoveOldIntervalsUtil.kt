/*
 * Drops forecast intervals whose end has already passed, filtering the short and long lists
 * separately and returning a copy with both replaced. The current time is taken in the zone parsed
 * from each list's first start, so each list is judged in its own zone.
 */
package no.renrolor.yrcommon.repository.forecast

import java.time.LocalDateTime
import javax.inject.Inject
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.domain.dto.ForecastIntervalDto
import no.renrolor.yrcommon.oldarchitecthure.util.DateUtil

class RemoveOldIntervalsUtil @Inject constructor() {
    fun removeOldForecastIntervals(forecast: ForecastDto): ForecastDto {

        val updatedShortIntervals = removeOldIntervals(forecast.shortIntervals)
        val updatedLongIntervals = removeOldIntervals(forecast.longIntervals)


        return forecast.copy(shortIntervals = updatedShortIntervals, longIntervals = updatedLongIntervals)
    }


    private fun removeOldIntervals(intervals: List<ForecastIntervalDto>): List<ForecastIntervalDto> {
        if (intervals.isEmpty()) {
            return intervals
        }
        // If the first start cannot be parsed to a zoned time, the whole list is returned
        // unfiltered.
        val zoneId = DateUtil.convertToZonedDateTime(intervals.first().start)?.zone ?: return intervals


        val now = LocalDateTime.now(zoneId)
        return intervals.filterNot { isIntervalOld(it, now) }
    }

    private fun isIntervalOld(forecastInterval: ForecastIntervalDto, now: LocalDateTime): Boolean {
        // An end that fails to parse counts as not old, so that interval is kept.
        return (DateUtil.convertToDateTime(forecastInterval.end))?.isBefore(now) ?: false
    }


}

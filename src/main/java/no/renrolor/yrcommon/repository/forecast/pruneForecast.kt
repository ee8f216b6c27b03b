/*
 * Hands the forecast to removeOldIntervalsUtil.removeOldForecastIntervals and returns whatever
 * that call produces.
 */
package no.renrolor.yrcommon.repository.forecast

import no.renrolor.yr.domain.dto.ForecastDto

internal fun ForecastCommonRepository.pruneForecast(forecastDto: ForecastDto): ForecastDto {
    return removeOldIntervalsUtil.removeOldForecastIntervals(forecastDto)
}

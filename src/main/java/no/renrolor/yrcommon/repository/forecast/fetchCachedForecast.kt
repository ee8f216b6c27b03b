/*
 * Reads a cached forecast by the location's id, passing false to getCache and returning its
 * nullable result as is.
 */
package no.renrolor.yrcommon.repository.forecast

import location.LocationId
import no.renrolor.yr.domain.dto.ForecastDto

internal suspend fun ForecastCommonRepository.fetchCachedForecast(
    locationId: LocationId
): ForecastDto? {
    return forecastDataSource.getCache(locationId.id, false)
}

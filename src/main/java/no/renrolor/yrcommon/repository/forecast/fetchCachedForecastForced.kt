/*
 * Performs the same cache read as fetchCachedForecast, except that it passes true as the second
 * argument of getCache.
 */
package no.renrolor.yrcommon.repository.forecast

import location.LocationId
import no.renrolor.yr.domain.dto.ForecastDto

internal suspend fun ForecastCommonRepository.fetchCachedForecastForced(
    locationId: LocationId
): ForecastDto? {
    return forecastDataSource.getCache(locationId.id, true)
}

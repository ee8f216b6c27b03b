/*
 * Fetches celestial events through celestialEventDataSource.getWeb using the location's id; unlike
 * the cache reads, the declared result is non-null.
 */
package no.renrolor.yrcommon.repository.forecast

import location.LocationId
import no.renrolor.yr.domain.dto.CelestialEventsDto

internal suspend fun ForecastCommonRepository.fetchCelestialEventWeb(
    locationId: LocationId
): CelestialEventsDto {
    return celestialEventDataSource.getWeb(locationId.id)
}

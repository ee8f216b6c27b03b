/*
 * Reads cached celestial events for one location id from the repository data source, passing
 * false; returns null when nothing comes back.
 */
package no.renrolor.yrcommon.repository.forecast

import location.LocationId
import no.renrolor.yr.domain.dto.CelestialEventsDto

internal class GetCelestialEventCache(private val repository: ForecastCommonRepository, private val locationId: LocationId) {
  suspend operator fun invoke(): CelestialEventsDto? = repository.celestialEventDataSource.getCache(locationId.id, false)
}

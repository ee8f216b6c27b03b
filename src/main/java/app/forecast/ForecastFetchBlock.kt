/*
 * Reads the fixed location's forecast through getCache, passing true as its second argument.
 */
package app.forecast

import location.LocationId

class ForecastFetchBlock(private val repository: ForecastCommonRepository, private val locationId: LocationId) {
    suspend operator fun invoke() = repository.forecastDataSource.getCache(locationId, true)
}

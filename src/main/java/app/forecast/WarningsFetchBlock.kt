/*
 * Looks up warnings through the warnings source's getCache for the fixed location and current
 * language text, and returns its nullable result unchanged.
 */
package app.forecast

import location.LocationId
import no.renrolor.yr.domain.dto.warnings.WarningsDto

class WarningsFetchBlock(private val repository: ForecastCommonRepository, private val locationId: LocationId) {
    suspend operator fun invoke(): WarningsDto? {
        val language = repository.languageProvider.text()
        val cachedWarningsForecast = repository.warningsDataSource.getCache(locationId = locationId, language = language)
        return cachedWarningsForecast
    }

}

/*
 * Fetches warnings from the web for the fixed location in the current language text; unlike the
 * cache lookup, its result type is non-null.
 */
package app.forecast

import location.LocationId
import no.renrolor.yr.domain.dto.warnings.WarningsDto

class WarningsRefreshBlock(private val repository: ForecastCommonRepository, private val locationId: LocationId) {
    suspend operator fun invoke(): WarningsDto {
        val language = repository.languageProvider.text()
        val warningsDto = repository.warningsDataSource.getWarningsWeb(locationId = locationId, language = language)
        return warningsDto
    }
}

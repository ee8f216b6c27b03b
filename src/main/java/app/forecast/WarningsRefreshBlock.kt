package app.forecast

import location.LocationId
import no.renrolor.yr.domain.dto.warnings.WarningsDto

class WarningsRefreshBlock(private val repository: ForecastCommonRepository, private val locationId: LocationId) {
    suspend operator fun invoke(): WarningsDto? {
        val language = repository.languageProvider.getLanguage()
        // Calls fetchWarnings rather than getCache, with the same location and language.
        val warningsDto = repository.warningsDataSource.fetchWarnings(location = locationId, lang = language)
        return warningsDto
    }
}

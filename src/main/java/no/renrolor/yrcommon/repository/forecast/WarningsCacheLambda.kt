package no.renrolor.yrcommon.repository.forecast

import location.LocationId
import no.renrolor.yr.domain.dto.warnings.WarningsDto

// Loads the cached warnings for the location in the current language.
internal class WarningsCacheLambda(private val repository: ForecastCommonRepository,
                                   private val locationId: LocationId) : suspend () -> WarningsDto? {

    override suspend fun invoke(): WarningsDto? {
        // The language code is read on each call rather than at construction, so it follows the
        // current setting.
        return repository.warningsDataSource.getCache(locationId, repository.languageProvider.languageCode)
    }
}

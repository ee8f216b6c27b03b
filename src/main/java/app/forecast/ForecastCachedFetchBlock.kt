/*
 * Builds one location's forecast by reading the current language text and then requesting the web
 * forecast with that language.
 */
package app.forecast

import location.LocationId
import no.renrolor.yr.domain.dto.ForecastDto

class ForecastCachedFetchBlock(private val repository: ForecastCommonRepository, private val locationId: LocationId) {

    suspend operator fun invoke(): ForecastDto {
        val language = repository.languageProvider.text()
        return repository.forecastDataSource.getWeb(locationId = locationId, languageCode = language)
    }
}

/*
 * Fetches a forecast through forecastDataSource.getWeb by location id, sending the current
 * language code from languageProvider along with it.
 */
package no.renrolor.yrcommon.repository.forecast

import location.LocationId
import no.renrolor.yr.domain.dto.ForecastDto

internal suspend fun ForecastCommonRepository.fetchForecastWeb(
    locationId: LocationId
): ForecastDto {
    return forecastDataSource.getWeb(
        locationId.id,
        languageProvider.languageCode
    )
}

/*
 * Fetches auto text for one location id and language via the repository data source's getWeb call,
 * and never returns null.
 */
package no.renrolor.yrcommon.repository.forecast

import location.LocationId
import no.renrolor.yr.domain.dto.AutoTextDto

internal class GetAutoTextWeb(private val repository: ForecastCommonRepository, private val locationId: LocationId, private val languageCode: String) {
  suspend operator fun invoke(): AutoTextDto = repository.autoTextDataSource.getWeb(locationId.id, languageCode)
}

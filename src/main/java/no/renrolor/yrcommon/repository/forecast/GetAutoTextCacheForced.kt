/*
 * Reads cached auto text for one location id and language from the repository data source, passing
 * true; returns null when nothing comes back.
 */
package no.renrolor.yrcommon.repository.forecast

import location.LocationId
import no.renrolor.yr.domain.dto.AutoTextDto

internal class GetAutoTextCacheForced(private val repository: ForecastCommonRepository, private val locationId: LocationId, private val languageCode: String) {
  suspend operator fun invoke(): AutoTextDto? = repository.autoTextDataSource.getCache(locationId.id, languageCode, true)
}

/*
 * Fetches an aurora forecast from YrApi and, on a successful response, caches it through
 * AuroraForecastDao with its cache-control expiry, keyed by the raw id inside LocationId and by
 * language. Unlike the other data sources, getCache has no bypass flag and always queries with the
 * current time.
 */
package no.renrolor.yrcommon.datasource.nearby

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import no.renrolor.yr.api.YrApi
import location.LocationId
import no.renrolor.yr.domain.dto.AuroraForecastWrapperDto
import no.renrolor.yr.service.getCacheControlExpiry
import no.renrolor.yrcommon.datasource.cache.AuroraForecastDao
import no.renrolor.yrcommon.datasource.database.AuroraForecastDb

@Singleton
class AuroraDataSource @Inject constructor(
        private val yrApi: YrApi,
        private val dao: AuroraForecastDao
) {

    suspend fun getAuroraWeb(
            locationId: LocationId,
            language: String
    ): AuroraForecastWrapperDto {
        val response = yrApi.getAurora(locationId.id, language)
        // The outer body is unwrapped, so both the cached row and the return value hold only
        // auroraForecast.
        val auroraForecast = response.body()!!.auroraForecast
        if (response.isSuccessful){
            dao.insertAuroraForecast(AuroraForecastDb(locationId.id, language, response.getCacheControlExpiry(), auroraForecast))
        }
        return auroraForecast
    }

    suspend fun getCache(locationId: LocationId, language: String): AuroraForecastWrapperDto? =
            dao.getAuroraForecast(locationId.id, language, Date())?.dto
}

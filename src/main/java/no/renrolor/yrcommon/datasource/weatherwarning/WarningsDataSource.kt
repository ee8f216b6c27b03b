/*
 * Fetches weather warnings for a location and language from YrApi and stores successful responses
 * through WarningsDao, with an expiry taken from the response's cache-control header. getCache
 * reads a stored DTO back by location id, language and the current time.
 */
package no.renrolor.yrcommon.datasource.weatherwarning

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import no.renrolor.yr.api.YrApi
import location.LocationId
import no.renrolor.yr.domain.dto.warnings.WarningsDto
import no.renrolor.yr.service.getCacheControlExpiry
import no.renrolor.yrcommon.datasource.cache.WarningsDao
import no.renrolor.yrcommon.datasource.database.WarningsDb

import timber.log.Timber

@Singleton
class WarningsDataSource @Inject constructor(private val yrApi: YrApi, private val dao: WarningsDao) {

    suspend fun getWarningsWeb(location: LocationId, language: String): WarningsDto {
        val firstResponse = yrApi.getWarnings(location.id, language)
        // This first body is only logged, but its non-null assertion still throws if the body is
        // missing.
        val body = firstResponse.body()!!
        Timber.d("Body of response $location $body")
        // The warnings are requested a second time; only this second response is returned and cached
        val response = yrApi.getWarnings(location.id, language)
        val dto = response.body()!!
        // Only a successful response is written to the cache, so a failed one leaves any earlier
        // row untouched.
        if (response.isSuccessful) {
            val cacheControlExpiry = response.getCacheControlExpiry()
            dao.insertWarnings(WarningsDb(location.id, language, cacheControlExpiry, dto))
        }
        return dto
    }

    suspend fun getCache(location: LocationId, language: String): WarningsDto? {
        // Returns null when the DAO yields no row.
        return dao.getWarnings(location.id, language, Date())?.dto
    }
}

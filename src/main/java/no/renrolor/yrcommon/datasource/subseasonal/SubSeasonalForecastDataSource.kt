/*
 * Fetches a location's sub-seasonal forecast from the API and keeps a copy in the local DAO, which
 * getCache later reads back. getWeb writes to the cache only on a successful response and stores
 * the expiry taken from the response's cache-control header. getCache passes a date to the DAO
 * query, so a caller can ask for only unexpired entries or for any stored one.
 */
package no.renrolor.yrcommon.datasource.subseasonal

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.subseasonal.SubSeasonalForecastDto
import no.renrolor.yr.service.getCacheControlExpiry
import no.renrolor.yrcommon.datasource.cache.SubSeasonalDao
import no.renrolor.yrcommon.datasource.database.SubSeasonalDb

@Singleton
class SubSeasonalForecastDataSource @Inject constructor(
    private val yrApi: YrApi,
    private val subSeasonalDao: SubSeasonalDao,
) {
    suspend fun getWeb(locationId: String): SubSeasonalForecastDto {
        val response = yrApi.getSubSeasonalForecast(locationId)

        // A missing body throws IllegalStateException before the success check, so nothing is
        // cached in that case.
        val dto = response.body()
            ?: error("Sub-seasonal forecast response for $locationId has no body")

        // An unsuccessful response that still has a body is returned to the caller but never
        // stored.
        if (response.isSuccessful) {
            val dbObject = SubSeasonalDb(locationId, dto, response.getCacheControlExpiry())
            subSeasonalDao.insertSubSeasonal(dbObject)
        }

        return dto
    }

    suspend fun getCache(locationId: String, byPassCache: Boolean): SubSeasonalForecastDto? {
        // The epoch date accepts any cached entry, including expired ones
        val date = if (byPassCache) Date(0L) else Date()
        val db = subSeasonalDao.getSubSeasonal(locationId, date)

        // Returns null when the DAO finds no matching entry for this location and date.
        return db?.dto
    }
}

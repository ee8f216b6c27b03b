/*
 * Loads a location through YrApi and caches it as LocationDb rows keyed by location id and
 * language, each carrying the cache-control expiry of its response. getCache reads the stored DTO
 * back, or null when the DAO returns no row.
 */
package no.renrolor.yrcommon.datasource.location

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.service.getCacheControlExpiry
import app.weather.source.LocationRepository as LocationDao
import app.cache2.LocationDb

@Singleton
class LocationDataSource @Inject constructor(
        private val yrApi: YrApi,
        private val locationDao: LocationDao
) {
    suspend fun getWeb(locationId: String, language: String): LocationDto {
        val response = yrApi.getLocation(locationId, language)
        val dto = response.body()!!
        if (response.isSuccessful) {
            val cacheControlExpiry = response.getCacheControlExpiry()
            locationDao.insert(LocationDb(locationId, language, dto, cacheControlExpiry))
        }
        return dto
    }

    suspend fun getCache(locationId: String, language: String, byPassCache: Boolean): LocationDto? {
        // Bypassing passes the epoch, Date(0), to the DAO in place of the current time.
        val date = if (byPassCache) Date(0) else Date()
        return locationDao.getLocation(locationId, language, date)?.dto
    }

}

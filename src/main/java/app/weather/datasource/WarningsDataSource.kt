/*
 * Serves weather warnings for a location and language, using MapDao as a cache in front of YrApi.
 * getCache queries the DAO with the current Date, and getWarningsWeb fetches from the network,
 * throws on a failed or empty response, stores the result and returns it.
 */
package app.weather.datasource

import app.cache.CacheExpiry
import app.cache2.WarningsDb
import app.weather.source.MapDao
import location.LocationId
import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.warnings.WarningsDto
import java.util.Date

class WarningsDataSource(private val yrApi: YrApi, private val dao: MapDao) {

    suspend fun getCache(locationId: LocationId, language: String): WarningsDto? {
        val cache = dao.getWarnings(locationId.id, language, Date())
        // Null when the DAO returns no row for this location, language and time.
        return cache?.dto
    }

    suspend fun getWarningsWeb(locationId: LocationId, language: String):WarningsDto {
        val response = yrApi.getWarnings(locationId.id, language)
        val dto = response.body()
        val code = response.code()
        if (!response.isSuccessful || dto == null) {
            val body = response.errorBody()?.string()
            val msg = "Failed to fetch warnings for $locationId -> $code: $body"
            throw RuntimeException(msg)
        }
        // The expiry date is taken from the response, and the insert runs only after the success
        // check, so a failed fetch never writes to the cache.
        val expiryDate = CacheExpiry.getExpiryDate(response)
        dao.insert(WarningsDb(locationId.id, language, expiryDate, dto))
        return dto
    }
}

/*
 * Reads and refreshes auto-text for a location in a given language. getCache asks the DAO for a
 * stored DTO, and getWeb fetches from YrApi, stores the result with an expiry derived from the
 * response, then returns it.
 */
package datasource.forecast

import app.cache.CacheExpiry
import app.cache2.AutoTextDb
import app.weather.source.AutoTextDataSource as AutoTextDao
import location.LocationId
import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.AutoTextDto
import java.util.Date

class AutoTextDataSource(
    private val yrApi: YrApi,
    private val dao: AutoTextDao
) {

    suspend fun getCache(locationId: LocationId, languageCode: String, byPassCache: Boolean): AutoTextDto? {
        // byPassCache swaps the current time for the epoch as the cutoff date given to the DAO.
        val expiry = if (byPassCache) { Date(0) } else { Date() }
        return dao.get(locationId.id, languageCode, expiry)?.dto
    }

    suspend fun getWeb(locationId: LocationId, languageCode: String): AutoTextDto {
        val response = yrApi.getAutoTextForLocation(locationId.id, languageCode)
        val result = response.body()
        val statusCode = response.code()
        if (!response.isSuccessful || result == null) {
            throw RuntimeException("Failed to fetch autotext for $locationId -> $statusCode: ${response.errorBody()?.string()}")
        }
        val expiry = CacheExpiry.getExpiryDate(response)
        // The insert runs only after the success check, so a failed request leaves the cache
        // untouched.
        dao.insert(AutoTextDb(locationId.id, expiry, languageCode, result))
        return result
    }

}

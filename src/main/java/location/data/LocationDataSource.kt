/*
 * Loads location details by id and language from the local repository or the Yr API; a successful
 * API response is written back to that repository with an expiry date derived from the response.
 */
package location.data

import app.cache2.LocationDb
import app.weather.source.LocationRepository
import app.cache.CacheExpiry
import java.util.Date
import location.LocationId
import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.LocationDto

class LocationDataSource(private val yrApi: YrApi, private val locationDao: LocationRepository) {
    suspend fun getCache(locationId: LocationId, language: String, byPassCache : Boolean): LocationDto? {
        // Passes the epoch as the date when byPassCache is set and the current time otherwise; the
        // repository decides how that date is applied.
        val expiry = if (byPassCache) Date(0) else Date()
        return locationDao.getLocation(locationId.id, language, expiry)?.dto
    }

    suspend fun getWeb(locationId: LocationId, language: String): LocationDto {
        val response = yrApi.getLocation(locationId.id, language)
        val result = response.body()
        val code = response.code()
        // A successful status with a null body also throws, the same as any error status.
        if (response.isSuccessful && result != null) {
            locationDao.insert(
                LocationDb(
                    id = locationId.id,
                    language = language,
                    dto = result,
                    expirationDate = CacheExpiry.getExpiryDate(response)
                )
            )
            return result;
        } else {
            val error = response.errorBody()?.string()
            throw RuntimeException("Failed to fetch location for $locationId -> $code: $error")
        }
    }
}

/*
 * Loads sub-seasonal forecasts for a location from a DAO cache or from the Yr API. getWeb stores
 * each successful response with an expiry taken from the response before returning it, and
 * getCache reads entries back through the same DAO.
 */
package app.forecast8

import app.cache.CacheExpiry
import app.cache2.SubSeasonalDb
import app.weather.source.SearchDao
import location.LocationId
import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.subseasonal.SubSeasonalForecastDto
import java.util.Date

class SubSeasonalForecastDataSource(
    private val yrApi: YrApi,
    private val subSeasonalDao: SearchDao
) {


    suspend fun getCache(locationId: LocationId, byPassCache: Boolean): SubSeasonalForecastDto? {
        // The date handed to load is the current time normally and the epoch when bypassing; a
        // missing entry yields null.
        val now = if (byPassCache) {
            Date(0)
        } else
            Date()

        val cache = subSeasonalDao.load(locationId.id, now)
        return cache?.dto
    }

    suspend fun getWeb(locationId: LocationId): SubSeasonalForecastDto {
        val response = yrApi.getSubSeasonalForecast(locationId.id)
        val body = response.body()
        val statusCode = response.code()
        if (response.isSuccessful && body != null) {
            val expiryDate = CacheExpiry.getExpiryDate(response)
            subSeasonalDao.insert(
                SubSeasonalDb(
                    locationId.id,
                    body,
                    expiryDate
                )
            )
            return body
        } else {
            // A non-successful response, or one with a null body, throws with the status code and
            // error body text in the message, and nothing is cached.
            val errorBodyText = response.errorBody()?.string()

            throw RuntimeException("Failed to fetch subseasonal for $locationId -> $statusCode: $errorBodyText")
        }
    }
}

/*
 * Provides a location's forecast either from the ForecastDao cache or from YrApi. A successful
 * fetch is saved with an expiry derived from the response before it is returned.
 */
package datasource.forecast

import app.cache.CacheExpiry
import app.cache2.ForecastDb
import app.weather.source.ForecastDao
import location.LocationId
import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.ForecastDto
import java.util.Date

class ForecastDataSource(
    private val yrApi: YrApi,
    private val forecastDao: ForecastDao
) {

    suspend fun getCache(locationId: LocationId, byPassCache: Boolean): ForecastDto? {
        // With byPassCache, the epoch rather than the current time is handed to the DAO as the
        // cutoff date.
        val expiry = if (byPassCache) { Date(0) } else { Date() }
        return forecastDao.getForecast(locationId.id, expiry)?.dto
    }

    suspend fun getWeb(locationId: LocationId, languageCode: String): ForecastDto {
        val response = yrApi.getForecastForLocation(locationId.id, languageCode)
        val result = response.body()
        val statusCode = response.code()
        // The method throws rather than returning null, so callers must handle the exception;
        // nothing is cached on failure.
        if (!response.isSuccessful || result == null) {
            throw RuntimeException("Failed to fetch forecast for $locationId -> $statusCode: ${response.errorBody()?.string()}")
        }

        val expiry = CacheExpiry.getExpiryDate(response)
        forecastDao.insertForecast(ForecastDb(locationId.id, result, expiry))
        return result
    }

}

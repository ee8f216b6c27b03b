/*
 * Fetches forecasts for a location and language from YrApi, stores each successful response in
 * ForecastDao with its expiry, and reads stored forecasts back by location and a query time.
 */
package no.renrolor.yrcommon.datasource.forecast

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.ForecastDto
import no.renrolor.yr.service.getCacheControlExpiry
import no.renrolor.yrcommon.datasource.cache.ForecastDao
import no.renrolor.yrcommon.datasource.database.ForecastDb

@Singleton
class ForecastDataSource @Inject constructor(
    private val yrApi: YrApi,
    private val forecastDao: ForecastDao,
) {
    suspend fun getWeb(locationId: String, languageCode: String): ForecastDto {
        val response = yrApi.getForecastForLocation(locationId, languageCode)
        val dto = response.body()!!
        // A response that is not successful is still returned to the caller but is never written
        // to the cache, so getCache cannot serve it later.
        if (response.isSuccessful) {
            forecastDao.insertForecast(
                ForecastDb(
                    locationId,
                    dto,
                    response.getCacheControlExpiry()
                )
            )
        }
        return dto
    }

    suspend fun getCache(locationId: String, byPassCache: Boolean): ForecastDto? {
        // When bypassing, the DAO query gets the epoch instead of the current time.
        val date = if (byPassCache) {
            Date(0)
        } else {
            Date()
        }
        return forecastDao.getForecast(locationId, date)?.dto
    }
}

/*
 * Fetches an air-quality forecast from YrApi for a location and language and, on a successful
 * response, saves it through AirQualityForecastDao together with the cache-control expiry.
 * getCache returns the saved DTO for the same location and language, or null when the DAO finds no
 * row for the date it is given.
 */
package no.renrolor.yrcommon.datasource.nearby

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.AirQualityForecastWrapperDto
import no.renrolor.yr.service.getCacheControlExpiry
import no.renrolor.yrcommon.datasource.cache.AirQualityForecastDao
import no.renrolor.yrcommon.datasource.database.AirQualityForecastDb

@Singleton
class AirPollutionDataSource @Inject constructor(
        private val yrApi: YrApi,
        private val dao: AirQualityForecastDao
) {
    suspend fun getWeb(locationId: String, languageCode: String): AirQualityForecastWrapperDto {
        val response = yrApi.getAirQualityForecast(locationId, languageCode)
        val dto = response.body()!!
        if(response.isSuccessful){
            val cacheControlExpiry = response.getCacheControlExpiry()
            // The argument order here is id, expiry, language, dto, which differs from the order
            // LocationDb takes.
            dao.insertAirQualityForecast(AirQualityForecastDb(locationId, cacheControlExpiry, languageCode, dto))
        }
        return  dto
    }

    suspend fun getCache(locationId: String, languageCode: String, byPassCache: Boolean): AirQualityForecastWrapperDto? {
        val date = if (byPassCache) Date(0) else Date()
        return dao.getAirQualityForecast(locationId,languageCode, date)?.dto
    }
}

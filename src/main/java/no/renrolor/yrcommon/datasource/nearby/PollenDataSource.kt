/*
 * Fetches pollen forecasts for a location and language from YrApi and stores each successful
 * response, with its expiry value, through PollenForecastDao. getCache reads stored forecasts back
 * from the DAO. getWeb is the only method here that writes, and both methods key their data by the
 * same location id and language code pair.
 */
package no.renrolor.yrcommon.datasource.nearby

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.PollenForecastWrapperDto
import no.renrolor.yr.service.getCacheControlExpiry
import no.renrolor.yrcommon.datasource.cache.PollenForecastDao
import no.renrolor.yrcommon.datasource.database.PollenForecastDb

@Singleton
class PollenDataSource @Inject constructor(private val yrApi: YrApi, private val dao: PollenForecastDao) {

    suspend fun getWeb(locationId: String, languageCode: String): PollenForecastWrapperDto {
        val response = yrApi.getAirPollenForecast(locationId, languageCode)
        val dto = response.body()!!
        if (response.isSuccessful) {
            val cacheControlExpiry = response.getCacheControlExpiry()
            dao.insertPollenForecast(
                PollenForecastDb(
                    locationId,
                    cacheControlExpiry,
                    languageCode,
                    dto
                )
            )
        }
        return dto
    }

    suspend fun getCache(locationId: String, languageCode: String, byPassCache: Boolean): PollenForecastWrapperDto? {
        // With byPassCache set, the lookup gets the epoch, Date(0), as its reference time instead
        // of the current time.
        val date = if (byPassCache) Date(0) else Date()
        return dao.getPollenForecast(locationId, languageCode, date)?.dto
    }
}

/*
 * Fetches auto text for a location and language from the Yr API and stores successful results
 * through the DAO. getCache reads stored results back, passing the DAO a date cut-off. getWeb
 * returns the response body whether or not it was saved.
 */
package no.renrolor.yrcommon.datasource.forecast

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.AutoTextDto
import no.renrolor.yr.service.getCacheControlExpiry
import app.weather.source.AutoTextDataSource as AutoTextDao
import app.cache2.AutoTextDb

@Singleton
class AutoTextDataSource @Inject constructor(private val yrApi: YrApi, private val dao: AutoTextDao) {

    suspend fun getWeb(locationId: String, languageCode: String): AutoTextDto {
        val apiResponse = yrApi.getAutoTextForLocation(locationId, languageCode)
        val response = apiResponse.body()!!
        // Only successful responses are cached, with an expiry date taken from the response
        // through getCacheControlExpiry.
        if (apiResponse.isSuccessful) {
            val expiryDate = apiResponse.getCacheControlExpiry()

            dao.insert(
                AutoTextDb(
                    id = locationId,
                    expiresHeader = expiryDate,
                    language = languageCode,
                    dto = response
                )
            )
        }

        return response
    }

    suspend fun getCache(locationId: String, languageCode: String, byPassCache: Boolean): AutoTextDto? {
        // With byPassCache, the epoch (Date(0)) is passed to the DAO instead of the current time.
        val expiresAfter = if (byPassCache) Date(0) else Date()

        val autoText = dao.get(locationId, languageCode, expiresAfter)
        return autoText?.dto
    }
}

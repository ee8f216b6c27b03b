/*
 * Fetches pollen forecasts from YrApi and stores each successful result in the dao with its
 * language code and an expiry taken from the response. getCache reads rows back by passing a
 * cutoff date.
 */
package app.nearby

import app.cache.CacheExpiry
import app.cache2.PollenForecastDb
import app.weather.source.SettingsDao
import location.LocationId
import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.PollenForecastWrapperDto
import java.util.Date

class PollenDataSource(private val yrApi: YrApi, private val dao: SettingsDao) {

    suspend fun getCache(
        locationId: LocationId,
        languageCode: String,
        byPassCache: Boolean
    ): PollenForecastWrapperDto? {
        // With byPassCache set, the cutoff is the epoch, Date(0), rather than now.
        val expiryDate = if (byPassCache) Date(0) else Date()
        return dao.getPollenForecast(locationId.id, languageCode, expiryDate)?.dto
    }

    suspend fun getWeb(locationId: LocationId, languageCode: String): PollenForecastWrapperDto {
        val pollenResponse = yrApi.getAirPollenForecast(locationId.id, languageCode)
        val pollen = pollenResponse.body()
        val responseCode = pollenResponse.code()

        // A success code can still carry a null body, so both checks must pass before the result
        // is cached.
        if (pollenResponse.isSuccessful && pollen != null) {
            val expiryDate = CacheExpiry.getExpiryDate(pollenResponse)
            dao.insert(
                PollenForecastDb(
                    locationId.id,
                    expiryDate,
                    languageCode,
                    pollen
                )
            )
            return pollen
        }
        // Any other outcome throws, and a missing error body prints as "null", e.g. "-> 503:
        // null".
        throw RuntimeException("Failed to fetch pollen for $locationId -> $responseCode: ${pollenResponse.errorBody()?.string()}")
    }
}

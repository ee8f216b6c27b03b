/*
 * Fetches aurora forecasts per location and language from YrApi, storing each successful body in
 * the dao with an expiry from CacheExpiry; getAuroraCache reads that record back, or null if there
 * is none.
 */
package app.nearby

import app.cache.CacheExpiry
import app.cache2.AuroraForecastDb
import app.weather.source.AuroraDao
import java.util.Date
import location.LocationId
import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.AuroraDto

class AuroraDataSource(private val yrApi: YrApi, private val dao: AuroraDao) {

    suspend fun getAuroraWeb(
        locationId: LocationId,
        language: String
    ): AuroraDto {
        val web = yrApi.getAurora(locationId.id, language)
        // The body is checked for null before the !! below, so that assertion cannot fail here.
        if (web.isSuccessful && web.body() != null) {
            val aurora = web.body()!!
            dao.insert(
                AuroraForecastDb(
                    id = locationId.id,
                    language = language,
                    expiresHeaders = CacheExpiry.getExpiryDate(web),
                    dto = aurora
                )
            )
            return aurora
        } else {
            throw RuntimeException("Failed to fetch aurora -> ${web.code()}: ${web.errorBody()?.string()}")
        }
    }

    suspend fun getAuroraCache(
        locationId: LocationId,
        language: String
    ): AuroraDto? {
        // Unlike the air pollution and bathing spot readers, there is no bypass flag: the dao
        // always receives the current time.
        val cache = dao.get(locationId.id, language, Date())
        return cache?.dto
        }

}

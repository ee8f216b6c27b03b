/*
 * Fetches tide forecasts from YrApi by the id inside a LocationId, stores each successful response
 * with its expiry value through TideForecastDao, and reads stored forecasts back by that id.
 * Unlike the other nearby sources, neither call takes a language, so the stored row carries only
 * the id, the expiry and the body.
 */
package no.renrolor.yrcommon.datasource.nearby

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import no.renrolor.yr.api.YrApi
import location.LocationId
import no.renrolor.yr.domain.dto.TideForecastWrapperDto
import no.renrolor.yr.service.getCacheControlExpiry
import no.renrolor.yrcommon.datasource.cache.TideForecastDao
import no.renrolor.yrcommon.datasource.database.TideForecastDb

@Singleton
class TideDataSource @Inject constructor(private val yrApi: YrApi, private val dao: TideForecastDao) {

    suspend fun getTideWeb(locationId: LocationId): TideForecastWrapperDto {
        val response = yrApi.getTideForecast(locationId.id)
        val dto = response.body()!!
        if (response.isSuccessful) {
            dao.insertTideForecast(
                TideForecastDb(
                    locationId.id,
                    response.getCacheControlExpiry(),
                    dto
                )
            )
        }
        return dto
    }

    suspend fun getCache(locationId: LocationId): TideForecastWrapperDto? {
        // The current time is passed as the reference time for the stored-row lookup.
        return dao.getTideForecast(locationId.id, Date())?.dto
    }
}

/*
 * Fetches the nearest water temperatures for a location from YrApi and keeps each successful
 * response in WaterTemperaturesDao, keyed by location id and language and stored with its expiry
 * value. getCache reads that stored result back. The same language string goes to the API call and
 * into the stored row, so a lookup must use the string the fetch used.
 */
package no.renrolor.yrcommon.datasource.nearby

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import no.renrolor.yr.api.YrApi
import location.LocationId
import no.renrolor.yr.domain.dto.WaterTemperaturesWrapperDto
import no.renrolor.yr.service.getCacheControlExpiry
import no.renrolor.yrcommon.datasource.cache.WaterTemperaturesDao
import no.renrolor.yrcommon.datasource.database.WaterTemperaturesDb

@Singleton
class WaterTemperatureDataSource @Inject constructor(private val yrApi: YrApi, private val dao: WaterTemperaturesDao) {

    suspend fun getWaterTemperature(locationId: LocationId, language: String): WaterTemperaturesWrapperDto {
        val response = yrApi.getNearestWaterTemperatures(locationId.id, language)
        val dto = response.body()!!
        // A non-2xx response leaves the stored rows untouched.
        if (response.isSuccessful) {
            dao.insertWaterTemperatures(
                WaterTemperaturesDb(
                    locationId.id,
                    response.getCacheControlExpiry(),
                    language,
                    dto
                )
            )
        }
        return dto
    }

    suspend fun getCache(locationId: LocationId, language: String): WaterTemperaturesWrapperDto? {
        return dao.getWaterTemperatures(locationId.id, language, Date())?.dto
    }
}

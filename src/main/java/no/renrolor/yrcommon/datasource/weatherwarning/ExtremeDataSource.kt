/*
 * Fetches extreme-weather notifications for one location and language from YrApi and returns the
 * parsed body, without caching.
 */
package no.renrolor.yrcommon.datasource.weatherwarning

import javax.inject.Inject
import javax.inject.Singleton

import no.renrolor.yr.api.YrApi
import location.LocationId
import no.renrolor.yr.domain.dto.ExtremeDtoWrapper

@Singleton
class ExtremeDataSource @Inject constructor(private val yrApi: YrApi) {


    suspend fun getExtremeWeatherNotificationByLocationId(
        locationId: LocationId, language: String,
    ): ExtremeDtoWrapper {

        val response = yrApi.getExtremeByLocationId(locationId.id, language)
        // Throws a NullPointerException when the body is null.
        return response.body()!!
    }
}

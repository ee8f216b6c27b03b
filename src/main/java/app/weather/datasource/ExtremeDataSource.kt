/*
 * Fetches the extreme-weather notification for one location and language through YrApi and returns
 * the parsed body. A non-success HTTP status or a null body becomes a RuntimeException whose
 * message carries the location, the status code and the error body.
 */
package app.weather.datasource

import location.LocationId
import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.ExtremeDtoWrapper

class ExtremeDataSource(private val yrApi: YrApi) {

    suspend fun getExtremeWeatherNotificationByLocationId(
        locationId: LocationId,
        language: String
    ): ExtremeDtoWrapper {

        val response = yrApi.getExtremeByLocationId(locationId.id, language)
        val dto = response.body()
        val code = response.code()
        if (!response.isSuccessful || dto == null) {
            val body = response.errorBody()?.string()
            val msg = "Failed to fetch extreme weather notification for $locationId -> $code: $body"
            throw RuntimeException(msg)
        }
        return dto
    }
}

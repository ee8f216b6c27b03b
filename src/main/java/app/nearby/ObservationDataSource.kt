/*
 * Provides weather observations for a location, keyed only by location id with no language: getWeb
 * fetches from YrApi and saves the body with its expiry date, and getCache returns the stored DTO
 * or null.
 */
package app.nearby

import app.cache.CacheExpiry
import app.cache2.ObservationDb
import app.weather.source.ObservationDao
import java.util.Date
import location.LocationId
import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.ObservationsWrapperDto

class ObservationDataSource(private val yrApi: YrApi, private val dao: ObservationDao) {

    suspend fun getCache(
        locationId: LocationId,
    ): ObservationsWrapperDto?{
        // Always passes the current time; there is no bypass option here.
        val cached = dao.get(locationId.id,Date())
        return cached?.dto

    }

    suspend fun getWeb(
        locationId: LocationId,
    ): ObservationsWrapperDto {
        val observations = yrApi.getObservationForLocation(locationId.id)
        // On failure this throws with the HTTP code and error body text and leaves the dao
        // untouched.
        if (observations.isSuccessful && observations.body() != null) {
            val observation = observations.body()!!
            dao.insert(
                ObservationDb(
                    locationId = locationId.id,
                    dto = observation,
                    expirationDate = CacheExpiry.getExpiryDate(observations)
                )
            )
            return observation
        } else {
            throw RuntimeException("Failed to fetch observations for $locationId -> ${observations.code()}: ${observations.errorBody()?.string()}")
        }

    }


}

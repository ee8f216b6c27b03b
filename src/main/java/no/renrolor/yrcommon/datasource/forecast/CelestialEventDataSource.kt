/*
 * Fetches single-day and multiple-day celestial events for a location from the Yr API and caches
 * each kind in its own entity through the DAO. Each web method requests the data, stores a
 * successful body with an expiry from the response, and returns the body. The matching cache
 * method gives the DAO a date cut-off and unwraps the DTO, returning null when no row comes back.
 */
package no.renrolor.yrcommon.datasource.forecast

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.CelestialEventsDto
import no.renrolor.yr.domain.dto.CelestialEventsMultipleDaysDto
import no.renrolor.yr.service.getCacheControlExpiry
import no.renrolor.yrcommon.datasource.cache.CelestialDataDao
import no.renrolor.yrcommon.datasource.database.CelestialDataDb
import no.renrolor.yrcommon.datasource.database.CelestialDataMultipleDaysDb

@Singleton
class CelestialEventDataSource @Inject constructor(
    private val yrApi: YrApi,
    private val celestialDataDao: CelestialDataDao
) {

    suspend fun getWeb(locationId: String): CelestialEventsDto {
        val apiResponse = yrApi.getCelestialEventsForLocation(locationId)
        val response = apiResponse.body()!!
        // A row is inserted only on success, but the body is returned either way.
        if (apiResponse.isSuccessful) {
            celestialDataDao.insertCelestialData(
                CelestialDataDb(
                    locationId = locationId,
                    dto = response,
                    expirationDate = apiResponse.getCacheControlExpiry()
                )
            )
        }

        return response
    }

    /**
     * Same flow as getWeb, using the multiple-day endpoint and a separate entity, so the
     * single-day cached data is not replaced.
     */
    suspend fun getWebMultipleDays(locationId: String): CelestialEventsMultipleDaysDto {
        val apiResponse = yrApi.getCelestialEventsMultipleDaysForLocation(locationId)
        val response = apiResponse.body()!!
        if (apiResponse.isSuccessful) {
            celestialDataDao.insertCelestialDataMultipleDays(
                CelestialDataMultipleDaysDb(
                    locationId = locationId,
                    dto = response,
                    expirationDate = apiResponse.getCacheControlExpiry()
                )
            )
        }

        return response
    }

    suspend fun getCache(locationId: String, byPassCache: Boolean): CelestialEventsDto? {
        // With byPassCache the epoch is the cut-off; otherwise the current time is.
        val expiresAfter = if (byPassCache) Date(0) else Date()
        val celestialData = celestialDataDao.getCelestialData(locationId, expiresAfter)
        return celestialData?.dto
    }

    /**
     * Mirrors getCache for the multiple-day entity, with the same cut-off choice.
     */
    suspend fun getCacheMultipleDays(locationId: String, byPassCache: Boolean): CelestialEventsMultipleDaysDto? {
        val expiresAfter = if (byPassCache) Date(0) else Date()
        val celestialData = celestialDataDao.getCelestialDataMultipleDays(locationId, expiresAfter)
        return celestialData?.dto
    }
}

/*
 * Serves three kinds of celestial event data for a location (general, multiple days and single
 * day), each through a cache read and a network fetch that share one CacheDao. Each getCache
 * variant hands the DAO a cutoff date, which is the current time or, when byPassCache is set, the
 * epoch. It then unwraps the stored DTO, or returns null when the DAO returns nothing. Each getWeb
 * variant calls YrApi and throws on a failed status or empty body. Otherwise it writes the result
 * with its expiry before returning it. Only the single-day pair takes a language.
 */
package datasource.forecast

import app.cache.CacheExpiry
import app.cache2.CelestialDataDb
import app.cache2.CelestialDataMultipleDaysDb
import app.cache2.CelestialDataSingleDayDb
import app.weather.source.CacheDao
import location.LocationId
import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.CelestialEventsDto
import no.renrolor.yr.domain.dto.CelestialEventsMultipleDaysDto
import no.renrolor.yr.domain.dto.CelestialEventsSingleDayDto
import java.util.Date

class CelestialEventDataSource(
    private val yrApi: YrApi,
    private val celestialDataDao: CacheDao
) {

    suspend fun getCache(locationId: LocationId, byPassCache: Boolean): CelestialEventsDto? {
        // Date(0) is the epoch; it replaces the current time only when byPassCache is true.
        val expiry = if (byPassCache) { Date(0) } else { Date() }
        return celestialDataDao.getCelestialData(locationId.id, expiry)?.dto
    }

    suspend fun getCacheMultipleDays(locationId: LocationId, byPassCache: Boolean): CelestialEventsMultipleDaysDto? {
        val expiry = if (byPassCache) { Date(0) } else { Date() }
        return celestialDataDao.getCelestialDataMultipleDays(locationId.id, expiry)?.dto
    }

    suspend fun getCacheSingleDay(locationId: LocationId, language: String, byPassCache: Boolean): CelestialEventsSingleDayDto? {
        val expiry = if (byPassCache) { Date(0) } else { Date() }
        // Language is part of this lookup, matching what getWebSingleDay stores.
        return celestialDataDao.getCelestialDataSingleDay(locationId.id, language, expiry)?.dto
    }

    suspend fun getWeb(locationId: LocationId): CelestialEventsDto {
        val response = yrApi.getCelestialEventsForLocation(locationId.id)
        val result = response.body()
        val statusCode = response.code()
        // A successful status with no body also counts as failure; the error body, when present,
        // is read into the exception message.
        if (!response.isSuccessful || result == null) {
            throw RuntimeException("Failed to fetch celestial events for $locationId -> $statusCode: ${response.errorBody()?.string()}")
        }
        val expiry = CacheExpiry.getExpiryDate(response)
        celestialDataDao.insertCelestialData(CelestialDataDb(locationId.id, result, expiry))
        return result
    }

    suspend fun getWebMultipleDays(locationId: LocationId): CelestialEventsMultipleDaysDto {
        val response = yrApi.getCelestialEventsMultipleDaysForLocation(locationId.id)
        val result = response.body()
        val statusCode = response.code()
        if (!response.isSuccessful || result == null) {
            throw RuntimeException("Failed to fetch celestial events multiple days for $locationId -> $statusCode: ${response.errorBody()?.string()}")
        }
        val expiry = CacheExpiry.getExpiryDate(response)
        celestialDataDao.insertCelestialDataMultipleDays(CelestialDataMultipleDaysDb(locationId.id, result, expiry))
        return result
    }

    suspend fun getWebSingleDay(locationId: LocationId, language: String): CelestialEventsSingleDayDto {
        val response = yrApi.getCelestialEventsSingleDayForLocation(locationId.id, language)
        val result = response.body()
        val statusCode = response.code()
        if (!response.isSuccessful || result == null) {
            throw RuntimeException("Failed to fetch celestial events single day for $locationId -> $statusCode: ${response.errorBody()?.string()}")
        }
        val expiry = CacheExpiry.getExpiryDate(response)
        // The language is stored with the row, the same value getCacheSingleDay passes when
        // reading back.
        celestialDataDao.insertCelestialDataSingleDay(CelestialDataSingleDayDb(locationId.id, language, result, expiry))
        return result
    }
}

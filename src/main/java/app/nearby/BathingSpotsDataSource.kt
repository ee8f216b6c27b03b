/*
 * Looks up bathing spots near a coordinate and registers water temperatures. Spots are cached
 * under a string key built from lon, lat and language; getBathingSpots fetches the list and stores
 * it wrapped in BathingSpotsWrapperDto, and getCache unwraps the list stored under the same key.
 * registerWaterTemperature calls the API through AccessTokenRequester and caches nothing.
 */
package app.nearby

import app.accesstoken.AccessTokenRequester
import app.cache.CacheExpiry
import app.cache2.BathingSpotsDb
import app.weather.source.BathingSpotsDao
import java.util.Date
import location.LocationId
import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.BathingSpotsWrapperDto
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.RegisterWaterTempDto

class BathingSpotsDataSource(
    private val yrApi: YrApi,
    private val dao: BathingSpotsDao
) {

    /**
     * Lon comes first, so lon "10.7", lat "59.9" and language "nb" give "10.7,59.9_nb"; reader and
     * writer both build keys here so that they match.
     */
    private fun formatLocationKey(lon: String, lat: String, language: String) =
        String.format("%s,%s_%s", lon, lat, language);

    suspend fun getBathingSpots(
        lat: String,
        lon: String, language: String
    ): List<LocationDto> {
        val locationKey = formatLocationKey(lon = lon, lat = lat, language = language)
        // The radius is fixed at 10000 and is not part of the cache key.
        val bathingSpotsResponse = yrApi.getNearestBathingSpots(lat = lat, lon = lon, language = language, radius = 10000)
        if (bathingSpotsResponse.isSuccessful && bathingSpotsResponse.body() != null) {
            val bathingSpots = bathingSpotsResponse.body()!!
            dao.insert(
                BathingSpotsDb(
                    searchString = locationKey,

                    expiresHeader = CacheExpiry.getExpiryDate(bathingSpotsResponse),
                    dto = BathingSpotsWrapperDto(bathingSpots)
                )
            )
            return bathingSpots
        } else {
            throw RuntimeException("Failed to fetch bathing spots for $locationKey -> ${bathingSpotsResponse.code()}: ${bathingSpotsResponse.errorBody()?.string()}")
        }
    }

    suspend fun getCache(
        lat: String,
        lon: String, language: String, byPassCache: Boolean
    ): List<LocationDto>? {
        val locationKey = formatLocationKey(lon = lon, lat = lat, language = language)
        // Passes the epoch instead of the current time when byPassCache is true.
        val cached = dao.get(locationKey, if(byPassCache) Date(0) else Date())
        return cached?.dto?.nearestBathingSpots }

    suspend fun registerWaterTemperature(
        token: String,
        locationId: LocationId,
        temperature: Float
    ) =
        AccessTokenRequester.accessTokenRequest { yrApi.registerWaterTemperature("Bearer $token", locationId.id, RegisterWaterTempDto(temperature)) }

}

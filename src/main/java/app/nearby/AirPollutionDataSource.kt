/*
 * Serves air quality forecasts keyed by location id and language: getCache reads a stored record
 * from the dao, while getWeb fetches from YrApi, saves the response body with its computed expiry,
 * then returns that same body.
 */
package app.nearby

import app.cache.CacheExpiry
import app.cache2.AirQualityForecastDb
import app.weather.source.AirQualityDao
import java.util.Date
import location.LocationId
import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.AirQualityForecastWrapperDto

class AirPollutionDataSource(private val yrApi: YrApi, private val dao: AirQualityDao) {

    suspend fun getCache(
        locationId: LocationId,
        languageCode: String,
        byPassCache: Boolean
    ): AirQualityForecastWrapperDto? {
        // The date handed to the dao is the current time, or the epoch Date(0) when byPassCache is
        // true.
        val get = dao.get(locationId.id, languageCode, if(byPassCache) Date(0) else Date())
        return get?.dto
    }

    suspend fun getWeb(
        locationId: LocationId,
        languageCode: String,
    ): AirQualityForecastWrapperDto {
        val airPollution = yrApi.getAirQualityForecast(locationId.id, languageCode)
        // isSuccessful holds only for 2xx codes; a failing code or an empty body throws instead,
        // so nothing is inserted and the caller gets no partial result.
        if (airPollution.isSuccessful && airPollution.body() != null) {
            val airPollutionDto = airPollution.body()
            val idbn = AirQualityForecastDb(
                id = locationId.id,
                expiresHeader = CacheExpiry.getExpiryDate(airPollution),
                language = languageCode,
                dto = airPollutionDto!!
            )
            dao.insert(idbn)
            return airPollutionDto
        } else {
            throw RuntimeException("Failed to fetch air pollution for $locationId -> ${airPollution.code()}: ${airPollution.errorBody()?.string()}")
        }
    }

}

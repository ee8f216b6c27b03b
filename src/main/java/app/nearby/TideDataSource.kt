package app.nearby

import app.cache.CacheExpiry
import app.cache2.TideForecastDb
import app.weather.source.TextDao
import location.LocationId
import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.TideForecastWrapperDto
import java.util.Date

class TideDataSource(private val yrApi: YrApi, private val dao: TextDao) {

    suspend fun getCache(locationId: LocationId): TideForecastWrapperDto? {
        return dao.getTideForecast(locationId.id, Date())?.dto
    }

    suspend fun getTideWeb(locationId: LocationId): TideForecastWrapperDto {
        val tideResponse = yrApi.getTideForecast(locationId.id)
        val tide = tideResponse.body()
        val responseCode = tideResponse.code()

        if (tideResponse.isSuccessful && tide != null) {
            val expiryDate = CacheExpiry.getExpiryDate(tideResponse)
            // The row is written before returning, so if the insert throws, the fetched tide never
            // reaches the caller.
            dao.insert(TideForecastDb(locationId.id, expiryDate, tide))
            return tide
        }
        throw RuntimeException("Failed to fetch tide for $locationId -> $responseCode: ${tideResponse.errorBody()?.string()}")
    }
}

package app.nearby

import app.cache.CacheExpiry
import app.cache2.WaterTemperaturesDb
import app.weather.source.SymbolDao
import location.LocationId
import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.WaterTemperaturesWrapperDto
import java.util.Date

class WaterTemperatureDataSource(private val yrApi: YrApi, private val dao: SymbolDao) {
    suspend fun getCache(locationId: LocationId, language: String): WaterTemperaturesWrapperDto? {
        val expiryDate = Date()
        return dao.getWaterTemperatures(locationId.id, language, expiryDate)?.dto
    }

    suspend fun getWaterTemperature(locationId: LocationId, language: String): WaterTemperaturesWrapperDto {
        val waterTemperatureApiResponse = yrApi.getNearestWaterTemperatures(locationId.id, language)
        val waterTemperature = waterTemperatureApiResponse.body()
        val responseCode = waterTemperatureApiResponse.code()

        // A success response whose body is null still falls through to the exception below.
        if (waterTemperatureApiResponse.isSuccessful && waterTemperature != null) {
            val expiryDate = CacheExpiry.getExpiryDate(waterTemperatureApiResponse)
            // The language is stored with the row, matching the key that getCache queries by.
            dao.insert(WaterTemperaturesDb(locationId.id, expiryDate, language, waterTemperature))
            return waterTemperature
        }
        throw RuntimeException("Failed to fetch water temperatures for $locationId -> $responseCode: ${waterTemperatureApiResponse.errorBody()?.string()}")
    }
}

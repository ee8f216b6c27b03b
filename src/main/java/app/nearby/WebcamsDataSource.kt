package app.nearby

import app.cache.CacheExpiry
import app.cache2.WebcamsDb
import app.weather.source.RadarDao
import location.LocationId
import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.webcams.WebcamsDto
import java.util.Date

class WebcamsDataSource(private val yrApi: YrApi, private val dao: RadarDao) {
    suspend fun getCache(locationId: LocationId, languageCode: String): WebcamsDto? {
        val expiryDate = Date()
        return dao.getWebcams(locationId.id, languageCode, expiryDate)?.dto
    }

    /**
     * The fetched webcams are written to dao with the response's expiry, so getCache reads them
     * until then.
     */
    suspend fun getWebcamWeb(locationId: LocationId, language: String): WebcamsDto {
        val webcamsApiResponse = yrApi.getWebCams(locationId.id, language)
        val webcams = webcamsApiResponse.body()
        val responseCode = webcamsApiResponse.code()

        if (webcamsApiResponse.isSuccessful && webcams != null) {
            // WebcamsDb takes the language before the expiry, the reverse of the other forecast
            // rows in this package.
            dao.insert(WebcamsDb(locationId.id, language, CacheExpiry.getExpiryDate(webcamsApiResponse), webcams))
            return webcams
        }
        // Calling string() reads the error body to its end, so its text is available only once,
        // here.
        throw RuntimeException("Failed to fetch webcams for $locationId -> $responseCode: ${webcamsApiResponse.errorBody()?.string()}")
    }
}

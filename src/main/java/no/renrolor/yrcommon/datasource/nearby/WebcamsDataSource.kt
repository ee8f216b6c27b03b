package no.renrolor.yrcommon.datasource.nearby

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import no.renrolor.yr.api.YrApi
import location.LocationId
import no.renrolor.yr.domain.dto.webcams.WebcamsDto
import no.renrolor.yrcommon.datasource.cache.WebcamsDao

@Singleton
class WebcamsDataSource @Inject constructor(private val yrApi: YrApi, private val dao: WebcamsDao) {

    /**
     * Unlike the other nearby sources, this fetch never writes to the DAO.
     */
    suspend fun getWebcamWeb(locationId: LocationId, language: String): WebcamsDto {
        val response = yrApi.getWebCams(locationId.id, language)
        return response.body()!!
    }

    suspend fun getCache(locationId: LocationId, languageCode: String): WebcamsDto? {
        // The current time is the date handed to the lookup.
        val date = Date()
        return dao.getWebcams(locationId.id, languageCode, date)?.dto
    }
}

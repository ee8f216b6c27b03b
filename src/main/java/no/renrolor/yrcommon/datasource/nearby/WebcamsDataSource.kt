/*
 * Fetches webcams near a location from YrApi, stores them through WebcamsDao with the location id,
 * language and expiry value, and reads stored webcams back by location and language code.
 * getWebcamWeb returns the same body object it writes, and getCache queries with the current time
 * as its reference.
 */
package no.renrolor.yrcommon.datasource.nearby

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import no.renrolor.yr.api.YrApi
import location.LocationId
import no.renrolor.yr.domain.dto.webcams.WebcamsDto
import no.renrolor.yr.service.getCacheControlExpiry
import no.renrolor.yrcommon.datasource.cache.WebcamsDao
import no.renrolor.yrcommon.datasource.database.WebcamsDb

@Singleton
class WebcamsDataSource @Inject constructor(private val yrApi: YrApi, private val dao: WebcamsDao) {

    /**
     * Like the other nearby sources, the fetched webcams are written to the DAO, keyed by id and
     * language.
     */
    suspend fun getWebcamWeb(locationId: LocationId, language: String): WebcamsDto {
        val response = yrApi.getWebCams(locationId.id, language)
        val webcams = response.body()!!
        // No isSuccessful check comes before this write, so the row is inserted whenever a body is
        // present.
        dao.insertWebcams(WebcamsDb(locationId.id, language, response.getCacheControlExpiry(), webcams))
        return webcams
    }

    suspend fun getCache(locationId: LocationId, languageCode: String): WebcamsDto? {
        val date = Date()
        return dao.getWebcams(locationId.id, languageCode, date)?.dto
    }
}

/*
 * Fetches observations for a location from YrApi with no language parameter and, on a successful
 * response, saves them through ObservationDao with the response's cache-control expiry. getCache
 * looks the row up by location id alone, always passing the current time.
 */
package no.renrolor.yrcommon.datasource.nearby

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import no.renrolor.yr.api.YrApi
import location.LocationId
import no.renrolor.yr.domain.dto.ObservationsWrapperDto
import no.renrolor.yr.service.getCacheControlExpiry
import no.renrolor.yrcommon.datasource.cache.ObservationDao
import no.renrolor.yrcommon.datasource.database.YrObservationDb

@Singleton
class ObservationDataSource @Inject constructor(
        private val yrApi: YrApi,
        private val dao: ObservationDao
) {
    suspend fun getWeb(locationId: LocationId): ObservationsWrapperDto {
        val response = yrApi.getObservationForLocation(locationId.id)
        val dto = response.body()!!
        if (response.isSuccessful) {
            dao.insertObservation(YrObservationDb(locationId.id, dto, response.getCacheControlExpiry()))
        }
        return dto
    }

    /**
     * Returns null when the DAO finds no stored row for this id and date.
     */
    suspend fun getCache(locationId: LocationId): ObservationsWrapperDto? =
            dao.getObservation(locationId.id, Date())?.dto
}

/*
 * Wraps the API calls for the radar precipitation map and for single area map features. Features
 * from successful responses are cached together with their response expiry, and
 * getAreaMapFeatureFromCache looks them up by location id.
 */
package no.renrolor.yrcommon.datasource.map

import javax.inject.Inject
import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.PrecipitationMapDto
import no.renrolor.yr.domain.dto.map.AreaMarkerDto
import no.renrolor.yr.service.getCacheControlExpiry
import app.weather.source.AreaMarkerDataSource
import app.cache2.AreaMarkerDb

class MapDataSource @Inject constructor(
    private val api: YrApi,
    private val areaMarkerDao: AreaMarkerDataSource
) {

    suspend fun getRadarPrecipitationMap(): PrecipitationMapDto = api.getRadarPrecipitationMap()

    suspend fun getAreaMapFeature(locationId: String): AreaMarkerDto {
        val response = api.getAreaMapFeatureNew(locationId)
        val dto = response.body()!!
        if (response.isSuccessful) {
            // The cache key is the id inside the returned dto, not the locationId argument, so a
            // later cache lookup hits only when the two are equal.
            areaMarkerDao.insertAreaMarker(AreaMarkerDb(dto.properties.id, dto, response.getCacheControlExpiry()))
        }
        return dto
    }

    suspend fun getAreaMapFeatureFromCache(locationId: String): AreaMarkerDto? {
        // Yields null when no entry is stored for the id.
        return areaMarkerDao.getAreaMarker(locationId)?.dto
    }
}

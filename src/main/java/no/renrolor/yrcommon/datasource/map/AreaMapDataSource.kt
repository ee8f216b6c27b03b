/*
 * Fetches area marker tiles, addressed by zoom, x and y, from the API. Successful responses are
 * stored in the tile cache under a key from getTileKey, along with the expiry that
 * getCacheControlExpiry derives from the response. getAreaMapTileFromCache reads the same key
 * back.
 */
package no.renrolor.yrcommon.datasource.map

import javax.inject.Inject
import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.map.AreaMarkerDtoWrapper
import no.renrolor.yr.service.getCacheControlExpiry
import app.weather.source.AreaMarkerDataSource
import app.cache2.AreaMarkerTileDb

class AreaMapDataSource @Inject constructor(private val yrApi: YrApi, private val areaMarkerDao: AreaMarkerDataSource) {

    suspend fun getAreaMapTile(zoom: Int, x: Int, y: Int): AreaMarkerDtoWrapper {
        val response = yrApi.getAreaMap(zoom, x, y)
        val dto = response.body()!!
        if (response.isSuccessful) {
            areaMarkerDao.insertAreaMarkerTile(AreaMarkerTileDb(getTileKey(zoom, x, y), dto, response.getCacheControlExpiry()))
        }
        return dto
    }

    suspend fun getAreaMapTileFromCache(zoom: Int, x: Int, y: Int) = areaMarkerDao.getAreaMarkerTile(getTileKey(zoom, x, y))

    /**
     * Zoom 5, x 17, y 9 gives the key "5/17/9".
     */
    private fun getTileKey(zoom: Int, x: Int, y: Int) = "$zoom/$x/$y"
}

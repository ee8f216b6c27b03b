/*
 * Fetches nowcasts for a location id from YrApi, stores each successful response in NowcastDao
 * with its expiry, and reads stored nowcasts back by location and a query time.
 */
package no.renrolor.yrcommon.datasource.forecast

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.NowcastDto
import no.renrolor.yr.service.getCacheControlExpiry
import no.renrolor.yrcommon.datasource.cache.NowcastDao
import no.renrolor.yrcommon.datasource.database.NowcastDb

@Singleton
class NowCastDataSource @Inject constructor(
    private val yrApi: YrApi,
    private val dao: NowcastDao,
) {
    suspend fun getWeb(locationId: String): NowcastDto {
        // Inside this with block, body(), isSuccessful and getCacheControlExpiry all act on the
        // API response.
        with(yrApi.getNowcastForLocation(locationId)) {
            val body = this.body()!!
            if (isSuccessful) {
                dao.insertNowcast(NowcastDb(locationId, body, getCacheControlExpiry()))
            }
            return body
        }
    }

    suspend fun getCache(locationId: String, byPassCache: Boolean): NowcastDto? {
        // When bypassing, the DAO query gets the epoch instead of the current time.
        val date = if (byPassCache) Date(0) else Date()
        return dao.getNowcast(locationId, date)?.dto
    }
}

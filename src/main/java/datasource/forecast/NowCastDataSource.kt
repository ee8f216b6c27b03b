/*
 * Reads nowcasts from a local store and fetches them from the Yr API. getWeb saves each successful
 * response with an expiry date taken from that response, and getCache reads it back later by the
 * same key.
 */
package datasource.forecast

import app.cache.CacheExpiry
import app.cache2.NowcastDb
import app.weather.source.NowcastDao
import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.NowcastDto
import java.util.Date

class NowCastDataSource(
    private val yrApi: YrApi,
    private val dao: NowcastDao,
) {
    suspend fun getCache(locationId: String, byPassCache: Boolean): NowcastDto? {
        // With byPassCache the DAO gets the epoch as its minimum expiry date instead of the
        // current time.
        val minimumExpiryDate = if (byPassCache) {
            Date(0)
        } else {
            Date()
        }
        val dto = dao.getNowcast(locationId, minimumExpiryDate)
        return dto?.dto
    }

    suspend fun getWeb(nowCastPath: String): NowcastDto {
        val nowcast = yrApi.getNowcastForLocation(nowCastPath)
        val nowcastDto = nowcast.body()

        // A successful status with an empty body also counts as a failure, and the exception
        // carries the HTTP code and error body.
        if (!nowcast.isSuccessful || nowcastDto == null) {
            throw RuntimeException(
                "Failed to fetch nowcast for $nowCastPath -> ${nowcast.code()}: ${nowcast.errorBody()?.string()}"
            )
        }

        // The path is stored as locationId, so getCache finds this entry only when it is given the
        // same path string.
        dao.insert(
            NowcastDb(
                locationId = nowCastPath,
                dto = nowcastDto,
                expirationDate = CacheExpiry.getExpiryDate(nowcast)
            )
        )
        return nowcastDto
    }
}

/*
 * Fetches location searches and suggestions from the API and caches coordinate searches through
 * the DAO. The web calls return the response body directly. getCache reads a stored SearchDto by
 * key. searchForLatLonLocation stores results under the key built by getLonLatId, so cache reads
 * for a coordinate must build the same key.
 */
package no.renrolor.yrcommon.datasource.search

import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.SearchDto
import no.renrolor.yr.service.getCacheControlExpiry
import no.renrolor.yrcommon.datasource.cache.SearchDao
import no.renrolor.yrcommon.datasource.database.SearchDb

@Singleton
class SearchDataSource @Inject constructor(
    private val yrApi: YrApi,
    private val dao: SearchDao,
) {
    suspend fun getWeb(
        locationName: String,
        language: String,
    ) = yrApi.searchForLocation(
        language,
        locationName,
    ).body()!!

    suspend fun getCache(
        locationName: String,
        byPassCache: Boolean,
    ): SearchDto? {
        // Epoch date lets entries that would otherwise count as expired through
        val now = if (byPassCache) Date(0L) else Date()
        return dao.getSearch(
            locationName,
            now,
        )?.dto
    }

    suspend fun searchForLatLonLocation(
        lat: String,
        lon: String,
        accuracy: Int,
        language: String,
    ): SearchDto {
        val id = getLonLatId(lon, lat, language, accuracy)
        val res = yrApi.searchForLocation(language, lat, lon, accuracy)
        val dto = res.body()!!
        // Only successful responses are stored, with the expiry taken from the response's
        // cache-control value.
        if (res.isSuccessful) {
            dao.insertSearch(
                SearchDb(
                    searchString = id,
                    expiresHeader = res.getCacheControlExpiry(),
                    dto = dto,
                ),
            )
        }
        return dto
    }

    suspend fun getSuggestionsFromWeb(
        location: String,
        language: String,
    ) = yrApi.getSearchSuggestionForLocation(
        language,
        location,
    ).body()!!

    /**
     * The key puts lon before lat: lon 10.7, lat 59.9, language nb and accuracy 1000 give
     * 10.7,59.9_nb_1000.
     */
    fun getLonLatId(
        lon: String,
        lat: String,
        language: String,
        accuracy: Int,
    ): String =
        String.format("%s,%s_%s_%s", lon, lat, language, accuracy)
}

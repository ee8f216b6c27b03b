/*
 * Looks up, fetches and stores location search results through YrApi and MoonDao. getCache reads a
 * stored SearchDto, keyed by the location name. The remaining methods call the web API, and
 * searchForLatLonLocation is the only one that writes to the DAO. Its key comes from
 * buildCacheKey, so it is a different string from what getCache looks up.
 */
package app.search2

import app.cache.CacheExpiry
import app.cache2.SearchDb
import app.weather.source.MoonDao
import java.util.Date
import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.SearchDto

class SearchRepository(private val yrApi: YrApi, private val dao: MoonDao) {

    /**
     * The DAO query receives the epoch instead of the current time when byPassCache is set. A
     * missing row yields null.
     */
    suspend fun getCache(locationName: String, byPassCache: Boolean): SearchDto? {
        val idMatchCode = locationName
        val currentDate: Date =
            if (byPassCache) Date(0) else Date()
        val fetchCache = dao.getSearch(idMatchCode, currentDate)
        return if (fetchCache == null) null else fetchCache.dto
    }

    /**
     * Longitude comes first, then a comma and latitude. For example, ("10.7", "59.9", "nb", 5000)
     * gives "10.7,59.9_nb_5000".
     */
    fun buildCacheKey(lon: String, lat: String, language: String, accuracy: Int): String {
        val orgCacheKey = String.format("%s,%s_%s_%s", lon, lat, language, accuracy)
        return orgCacheKey
    }
    /**
     * There is no status check: a missing body fails the non-null assertion.
     */
    suspend fun getSuggestionsFromWeb(location : String, language: String) : SearchDto {
        return yrApi.getSearchSuggestionForLocation(language, location).body()!!
    }

    /**
     * A non-success status or empty body throws with the HTTP code and error text. Nothing is
     * written to the DAO.
     */
    suspend fun getWeb(locationName: String, language: String) : SearchDto {
        val response = yrApi.searchForLocation(language, locationName)
        val dto = response.body()
        val code = response.code()
        if (!response.isSuccessful || dto == null) {
            throw RuntimeException("Failed to fetch search for $locationName -> $code: ${response.errorBody()?.string()}")
        } else {
            return dto
        }
    }

    suspend fun searchForLatLonLocation(lat: String, lon: String, accuracy: Int, language: String): SearchDto {
        val orgCacheKey = buildCacheKey(lon, lat, language, accuracy)
        val response = yrApi.searchForLocation(language, lat, lon, accuracy)
        val dto = response.body()
        val code = response.code()
        if (!response.isSuccessful || dto == null) {
            throw java.lang.RuntimeException("Failed to fetch search for $orgCacheKey -> $code: ${response.errorBody()?.string()}")
        } else {
            // The expiry may be null, and it is stored as is alongside the key and DTO.
            val metaExpiryDate: Date? = CacheExpiry.getExpiryDate(response)
            val searchDb =
                SearchDb(orgCacheKey, metaExpiryDate, dto)
            dao.insert(searchDb)
            return dto
        }
    }

}

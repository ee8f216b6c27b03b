/*
 * Fetches location details and coordinate-based search results by passing cache, optional
 * fallback, mapper and web-request lambdas to RequestHelper.tryRequest, which produces the
 * DataResult. Both methods read languageProvider.languageCode inside those lambdas rather than up
 * front.
 */
package no.renrolor.yrcommon.repository.location

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.renrolor.yr.domain.DataResult
import location.LocationId
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.SearchDto
import no.renrolor.yrcommon.datasource.RequestHelper
import no.renrolor.yrcommon.datasource.location.LocationDataSource
import no.renrolor.yrcommon.datasource.search.SearchDataSource
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider

@Singleton
class LocationCommonRepository @Inject constructor(
        internal val locationDataSource: LocationDataSource,
        private val searchDataSource: SearchDataSource,
        private val requestHelper: RequestHelper,
        internal val languageProvider: LanguageProvider) {

    /**
     * Wraps the whole tryRequest call in Dispatchers.IO, and the mapper returns the DTO unchanged.
     */
    suspend fun getLocationSuspend(locationId: LocationId, forceRefresh: Boolean): DataResult<LocationDto> =
            withContext(Dispatchers.IO) {
                // The cache and fallback lambdas call getCache with the same id and language,
                // differing only in the final flag.
                requestHelper.tryRequest("Location $locationId", forceRefresh,
                        cache = { locationDataSource.getCache(locationId.id, languageProvider.languageCode, false) },
                        fallback = { locationDataSource.getCache(locationId.id, languageProvider.languageCode, true) },
                        mapper = { it },
                        webRequest = { locationDataSource.getWeb(locationId.id, languageProvider.languageCode) })
            }

    suspend fun getSearchSuspend(lat: String, lon: String, accuracy:Int): DataResult<SearchDto> {
            // Unlike the location call, this runs on the caller's dispatcher, always passes false
            // for forceRefresh and supplies no fallback. The cache key comes from getLonLatId,
            // which gets lon before lat.
            return requestHelper.tryRequest("Search location $lat, $lon, $accuracy", false,
                cache = {
                    val lonLatId = searchDataSource.getLonLatId(lon, lat, languageProvider.languageCode, accuracy)
                    searchDataSource.getCache(lonLatId, false)
                },
                mapper = { it },
                webRequest = { searchDataSource.searchForLatLonLocation(lat, lon, accuracy, languageProvider.languageCode) })
    }

}

/*
 * Fetches location details and coordinate searches through requestHelper.tryRequest, which is
 * given lambdas that read the cache or call the web. searchByGeoLocation formats a GeoFix with
 * locationMapper and then hands off to getSearchSuspend. The current language text from
 * languageProvider goes into each cache and web call, so results are kept per language.
 */
package app.location.repository

import app.location.GeoState
import app.search2.SearchRepository
import datasource.request.RequestHelper
import mapper.LocationMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import location.LocationId
import location.data.LocationDataSource
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.SearchDto
import state.TextState
import ui.state.UiState

class LocationCommonRepository(
    private val locationDataSource: LocationDataSource,
    private val searchDataSource: SearchRepository,
    private val requestHelper: RequestHelper,
    private val languageProvider: TextState,
    private val locationMapper: LocationMapper
) {
    /**
     * Runs on Dispatchers.IO; the fallback reads the same cache as the first cache read, only with
     * byPassCache set to true.
     */
    suspend fun getLocationSuspend(locationId: LocationId, isGeoLocation: Boolean): UiState<LocationDto> = withContext(Dispatchers.IO) {
        requestHelper.tryRequest(
            tag = "Location $locationId",
            cache = { locationDataSource.getCache(locationId, languageProvider.text(), byPassCache = false) },
            fallback = { locationDataSource.getCache(locationId, languageProvider.text(), byPassCache = true) },
            mapper = { it },
            webRequest = { locationDataSource.getWeb(locationId, languageProvider.text()) },
        )
    }
    suspend fun searchByGeoLocation(geoLocation: GeoState.GeoFix): UiState<SearchDto> {
        val longitude = locationMapper.formatLongitude(geoLocation.longitude)
        val latitude = locationMapper.formatLatitude(geoLocation.latitude)
        // The raw accuracy becomes the Int step that is used in both the cache key and the web
        // query.
        val accuracy = locationMapper.distanceStep(geoLocation.accuracy)

        return getSearchSuspend(latitude, longitude, accuracy)
    }
    suspend fun getSearchSuspend(latitude: String, longitude: String, accuracy: Int): UiState<SearchDto> {
        // No fallback is given here, unlike the location lookup. buildCacheKey takes longitude
        // before latitude, while the web search takes latitude first.
        return requestHelper.tryRequest(
            tag = "Search location $latitude, $longitude, $accuracy",
            cache = { searchDataSource.getCache(searchDataSource.buildCacheKey(longitude, latitude, languageProvider.text(), accuracy), false) },
            mapper = { it },
            webRequest = { searchDataSource.searchForLatLonLocation(latitude, longitude, accuracy, languageProvider.text()) },
        )
    }
}

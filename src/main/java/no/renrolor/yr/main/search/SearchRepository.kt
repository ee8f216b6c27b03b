/*
 * Serves the location search screen. Text queries merge a suggestions request with a full search,
 * and nearby search turns the device position into a coordinate lookup. History loads saved
 * locations, or a fixed default set when none are saved. Each public method reads the first
 * emission of the unit setting and passes it to a mapper, which turns DataResult values into
 * SearchBO or Location states. A clicked search item is stored as the selected location and saved
 * to history, and only then is its id published through searchItemClickCompleted.
 */
package no.renrolor.yr.main.search

import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.search.SearchBO
import no.renrolor.yr.domain.bo.search.SearchIntent
import location.LocationId
import no.renrolor.yr.domain.bo.selectedlocation.location.GeoLocation
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationCoordinates
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.LocationsDto
import no.renrolor.yr.domain.dto.SearchDto
import no.renrolor.yrcommon.datasource.RequestHelper
import no.renrolor.yrcommon.datasource.currentlocation.SelectedLocationDataSource
import no.renrolor.yrcommon.datasource.database.HistoryDb
import no.renrolor.yrcommon.datasource.history.HistoryDataSource
import no.renrolor.yrcommon.datasource.search.SearchDataSource
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource
import no.renrolor.yrcommon.mapper.location.LocationMapper
import no.renrolor.yrcommon.mapper.search.SearchMapper
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider
import no.renrolor.yrcommon.repository.geolocation.GeoLocationRepository
import no.renrolor.yrcommon.repository.location.LocationCommonRepository

/**
 * Holds one piece of state, the last completed item click. Everything else is read on demand from
 * the injected sources.
 */
@Suppress("detekt:TooManyFunctions", "detekt:LongParameterList")
class SearchRepository @Inject constructor(
    private val requestHelper: RequestHelper,
    private val searchDataSource: SearchDataSource,
    private val languageProvider: LanguageProvider,
    private val selectedLocationDataSource: SelectedLocationDataSource,
    private val searchMapper: SearchMapper,
    private val settingsDataSource: SettingsDataSource,
    private val locationMapper: LocationMapper,
    private val historyDataSource: HistoryDataSource,
    private val locationRepository: LocationCommonRepository,
    private val geoLocationRepository: GeoLocationRepository,
) {
    /**
     * Null means no click is pending. A StateFlow ignores a value equal to the current one, so
     * publishing the same id twice in a row reaches observers only once unless
     * ClearSearchItemClick resets it first.
     */
    private val _searchItemClickCompleted = MutableStateFlow<LocationId?>(null)
    val searchItemClickCompleted: StateFlow<LocationId?> = _searchItemClickCompleted.asStateFlow()

    /**
     * Runs the coordinate lookup on the IO dispatcher. forceRefresh is passed as bypassCache, and
     * the identity mapper returns the DTO unchanged inside the DataResult.
     */
    private suspend fun searchLocationByCoordinatesSuspend(
        lat: String,
        lon: String,
        accuracy: Int,
        forceRefresh: Boolean,
    ): DataResult<out SearchDto> {
        return withContext(Dispatchers.IO) {
            requestHelper.tryRequest(
                tag = "Search latitude: $lat longitude: $lon",
                bypassCache = forceRefresh,
                mapper = { it },
            ) {
                searchDataSource.searchForLatLonLocation(
                    lat = lat,
                    lon = lon,
                    accuracy = accuracy,
                    language = languageProvider.languageCode,
                )
            }
        }
    }

    /**
     * Unlike the suggestions request, this one gives tryRequest a cache source as well as a web
     * source. It runs on the caller's dispatcher.
     */
    private suspend fun searchForLocations(locationName: String): DataResult<out SearchDto> {
        return requestHelper.tryRequest(
            tag = "Search $locationName",
            cache = { searchDataSource.getCache(locationName, false) },
            mapper = { it },
            webRequest = { searchDataSource.getWeb(locationName, languageProvider.languageCode) },
        )
    }

    /**
     * Goes to the web only, since no cache lambda is supplied.
     */
    private suspend fun suggestionsWhenSearch(locationName: String): DataResult<out SearchDto> {
        return requestHelper.tryRequest(
            tag = "Suggestions $locationName",
            mapper = { it },
            webRequest = {
                searchDataSource.getSuggestionsFromWeb(
                    location = locationName,
                    language = languageProvider.languageCode,
                )
            },
        )
    }

    /**
     * Takes a single snapshot of history and settings rather than observing them.
     */
    suspend fun getHistory(): List<Location> {
        val searchHistory = historyDataSource.searchHistoryFlow.first()
        val setting = settingsDataSource.unitFlow.first()
        // Each id is looked up separately, so the result has one entry per history item. Loading
        // gives LocationLoading, Success is mapped, and any other state gives NoLocation. With an
        // empty history, the four defaults give four entries.
        return (searchHistory.ifEmpty { defaultLocations() })
            .map { locationId ->
                when (
                    val result = locationRepository.getLocationSuspend(
                        locationId = LocationId(locationId.id),
                        forceRefresh = false,
                    )
                ) {
                    is DataResult.Loading -> Location.LocationLoading
                    is DataResult.Success -> locationMapper.map(result.data, setting)
                    else -> Location.NoLocation
                }
            }
    }

    /**
     * The two requests run one after the other: suggestions first, then the full search.
     */
    suspend fun combineSearchAndSuggestions(locationName: String): SearchBO {
        val suggestionsResult = suggestionsWhenSearch(locationName)
        val searchResult = searchForLocations(locationName)
        // Loading is returned only when both requests are loading.
        if (suggestionsResult is DataResult.Loading &&
            searchResult is DataResult.Loading
        ) {
            return SearchBO.Loading
        }

        // Failed is returned only when both requests are errors.
        if (suggestionsResult is DataResult.Error && searchResult is DataResult.Error) {
            return SearchBO.Failed
        }

        // Any other mix returns NoResult. For example, suggestions Success with search Error
        // returns NoResult, not a partial list.
        if (suggestionsResult !is DataResult.Success ||
            searchResult !is DataResult.Success
        ) {
            return SearchBO.NoResult
        }

        // Suggestions are added before search results, so they come first in the merged list.
        val combinedSearches: MutableList<LocationDto> =
            mutableListOf<LocationDto>().apply {
                suggestionsResult.data.locations?.locations
                    ?.let { addAll(it) }
                searchResult.data.locations?.locations
                    ?.let { addAll(it) }
            }
        // distinctBy keeps the first occurrence. If both responses contain the same id, the
        // suggestion's copy wins.
        val distinctSearches = combinedSearches.distinctBy { it.id }

        // The merged DTO takes its expiry header from the suggestions response only.
        val combinedDto = SearchDto(LocationsDto(distinctSearches), suggestionsResult.data.expiresHeader)
        val setting = settingsDataSource.unitFlow.first()
        val searches = searchMapper.map(combinedDto, setting)
        // The mapper's output is checked, not the raw merge, so a mapped list that ends up empty
        // also yields NoResult.
        return if (searches.isEmpty()) SearchBO.NoResult else SearchBO.Search(searches)
    }

    /**
     * Reports whether the location setting is switched on, from its first emission.
     */
    suspend fun locationEnabled(): Boolean {
        val setting = settingsDataSource.locationFlow.first()
        return setting.location.on
    }

    suspend fun searchForNearby(): SearchBO {
        // The argument false is passed to getGeoLocation. A missing position and a missing
        // permission both map to Failed, so callers cannot tell them apart.
        return when (val geolocationData = geoLocationRepository.getGeoLocation(false)) {
            is GeoLocation.Loading -> {
                SearchBO.Loading
            }

            is GeoLocation.NoGeoLocation -> {
                SearchBO.Failed
            }

            is GeoLocation.NoPermission -> {
                SearchBO.Failed
            }

            is GeoLocation.Location -> {
                // The position is wrapped in a LocationBO with the id "current-location". That
                // same object is later handed to the mapper as currentLocation.
                val coordinates: Location.LocationBO =
                    Location.LocationBO(
                        "current-location",
                        position = LocationCoordinates(
                            latitude = geolocationData.latitude,
                            longitude = geolocationData.longitude,
                            accuracy = geolocationData.accuracy,
                        ),
                    )
                val lat = locationMapper.formatLatToString(coordinates.position.latitude)
                val lon = locationMapper.formatLngToString(coordinates.position.longitude)
                // Accuracy is rounded to the nearest integer for the request. For example, 12.4
                // becomes 12 and 12.5 becomes 13.
                val accuracy = coordinates.position.accuracy!!.roundToInt()
                val searchResult =
                    searchLocationByCoordinatesSuspend(
                        lat = lat,
                        lon = lon,
                        accuracy = accuracy,
                        forceRefresh = false,
                    )
                // Maps every DataResult state: Loading, Success, Empty and Error.
                when (searchResult) {
                    is DataResult.Loading -> {
                        SearchBO.Loading
                    }

                    is DataResult.Success -> {
                        val setting = settingsDataSource.unitFlow.first()
                        // The unit setting is read only on success, just before mapping.
                        val searchData = searchMapper.map(searchResult.data, setting, currentLocation = coordinates)
                        SearchBO.Search(searchData)
                    }
                    is DataResult.Empty -> {
                        SearchBO.NoResult
                    }
                    is DataResult.Error -> {
                        SearchBO.Failed
                    }
                }
            }
        }
    }

    // Shown when the search history is empty
    private fun defaultLocations() =
        listOf(
            HistoryDb("1-72837", 0, 4, false),
            HistoryDb("1-92416", 1, 3, false),
            HistoryDb("1-211102", 2, 2, false),
            HistoryDb("2-5128581", 3, 1, false),
        )

    /**
     * Any intent other than the two handled here is ignored.
     */
    suspend fun intent(searchIntent: SearchIntent) {
        when (searchIntent) {
            is SearchIntent.SearchItemClicked -> {
                // A non-success lookup becomes null through the safe cast. That null is still
                // passed to setSelectedLocationDto.
                val locationFullData =
                    locationRepository.getLocationSuspend(
                        locationId = searchIntent.locationId,
                        forceRefresh = false,
                    ) as? DataResult.Success
                selectedLocationDataSource.setSelectedLocationDto(locationFullData?.data)
                // The clicked id is saved to history even when the location lookup did not
                // succeed.
                historyDataSource.saveHistoryFromSearch(searchIntent.locationId)

                // Published last, so an observer reacting to this id runs after the selected
                // location and history have both been written.
                _searchItemClickCompleted.value = searchIntent.locationId
            }

            is SearchIntent.ClearSearchItemClick -> {
                // Resets the flow so a later click on the same location is emitted again.
                _searchItemClickCompleted.value = null
            }

            else -> Unit
        }
    }
}

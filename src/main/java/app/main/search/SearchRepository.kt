/*
 * Turns search text, the device position and selection events into search results and a history
 * list for a search screen. Text searches call a suggestion request and a search request through
 * requestHelper, merge their location lists with suggestions first, and map them to items using
 * the current settings. Nearby search takes a geolocation fix, formats the coordinates, queries by
 * latitude and longitude, and maps the results against that position. Selecting a location records
 * it in settings, sets it as the selected location, and stores it as a user visit or as local
 * history. The history list picks location ids by user state, loads each one, and skips any that
 * do not load.
 */
package app.main.search

import app.history2.HistoryDataSource
import app.location.GeoState
import app.location.LocationCoordinates
import app.location.LocationState
import app.location.repository.LocationCommonRepository
import app.location2.SelectedLocationDataSource
import app.settings2.SettingsDataSource
import app.userstate.UserState2
import datasource.request.RequestHelper
import geolocation.GeoLocationRepository
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.util3.LanguageProvider
import location.LocationId
import mapper.LocationMapper
import no.renrolor.yr.domain.dto.LocationsDto
import no.renrolor.yr.domain.dto.SearchDto
import repository.user.UserDataRepository
import app.search2.SearchRepository as SearchDataSource
import location.mapper.SearchResultMapper
import searchmodel.SearchIntent
import searchmodel.SearchLocation as SearchItem
import searchmodel.SearchState as SearchResult
import ui.state.UiState

class SearchRepository(
    private val requestHelper: RequestHelper,
    private val searchDataSource: SearchDataSource,
    private val languageProvider: LanguageProvider,
    private val selectedLocationDataSource: SelectedLocationDataSource,
    private val searchMapper: SearchResultMapper,
    private val settingsDataSource: SettingsDataSource,
    private val locationMapper: LocationMapper,
    private val historyDataSource: HistoryDataSource,
    private val locationRepository: LocationCommonRepository,
    private val geoLocationRepository: GeoLocationRepository,
    private val userDataRepository: UserDataRepository,
) {
    /**
     * Fallback ids for getHistory, used when the user state has failed or the local history is
     * empty.
     */
    private val defaultLocations = listOf(
        LocationId("1-72837"),
        LocationId("1-92416"),
        LocationId("1-211102"),
        LocationId("2-5128581")
    )

    /**
     * Exactly one store gets the entry. It goes to user data when isLoaded returns true, and to
     * local search history otherwise.
     */
    private suspend fun saveLocation(locationId: LocationId) {
        val userState = userDataRepository.isLoaded()
        if (userState) {
            userDataRepository.insertUserVisited(locationId.id)
        } else {
            historyDataSource.saveHistoryFromSearch(locationId = locationId)
        }
    }

    /**
     * Reads the cache without bypassing it and also defines a web request in the current language.
     * The identity mapper means the UiState carries the raw SearchDto.
     */
    private suspend fun searchForLocations(locationName: String): UiState<SearchDto> {
        return requestHelper.tryRequest(
            tag = "Search $locationName",
            cache = {
                searchDataSource.getCache(
                    locationName = locationName,
                    byPassCache = false
                )
            },
            mapper = { it },
            webRequest = {
                searchDataSource.getWeb(
                    locationName = locationName,
                    language = languageProvider.text()
                )
            })
    }

    private suspend fun searchItemClick(locationId: LocationId) {
        // NonCancellable makes the append, the location lookup, the selection update and the
        // history save all finish even if the caller's scope is cancelled midway. Without it, the
        // searched id could be recorded while the selection and history are left unchanged.
        withContext(NonCancellable) {
            settingsDataSource.appendLocationSearched(locationId = locationId.id)

            val location = locationRepository.getLocationSuspend(
                locationId = locationId,
                isGeoLocation = false
            ).let {
                // Any state other than Success becomes null, and that null is still passed on to
                // setSelectedLocation.
                if (it is UiState.Success)
                    it.data
                else
                    null
            }

            selectedLocationDataSource.setSelectedLocation(
                locationDto = location
            )

            saveLocation(locationId = locationId)
        }
    }

    /**
     * Runs on Dispatchers.IO. fetchStaleData is forwarded as bypassCache, and no cache reader is
     * supplied.
     */
    private suspend fun searchLocationByCoordinatesSuspend(
        latitude: String,
        longitude: String,
        accuracy: Int,
        fetchStaleData: Boolean
    ): UiState<SearchDto> = withContext(Dispatchers.IO) {
        requestHelper.tryRequest(
            tag = "Search latitude: $latitude longitude: $longitude",
            bypassCache = fetchStaleData,
            mapper = { it },
            webRequest = {
                searchDataSource.searchForLatLonLocation(
                    lat = latitude,
                    lon = longitude,
                    accuracy = accuracy,
                    language = languageProvider.text()
                )
            }
        )
    }

    /**
     * Suggestions come from a web request only, with no cache reader.
     */
    private suspend fun suggestionsWhenSearch(locationName: String): UiState<SearchDto> {
        return requestHelper.tryRequest(
            tag = "Suggestions $locationName",
            webRequest = {
                searchDataSource.getSuggestionsFromWeb(
                    location = locationName,
                    language = languageProvider.text()
                )
            },
            mapper = { it }
        )
    }

    /**
     * Only SelectLocation is handled, and it goes through the non-cancellable selection path.
     */
    suspend fun handleIntent(intent: SearchIntent) {
        when (intent) {
            is SearchIntent.SelectLocation -> {
                searchItemClick(intent.locationId)
            }
        }
    }

    /**
     * Reads only the first emission of the location settings flow.
     */
    suspend fun locationEnabled(): Boolean =
        settingsDataSource.locationSettings.first().locationIsOn

    suspend fun searchForNearby(): SearchResult {
        // Does not force a new fix. Loading, NoGeoLocation and NoPermission all return early, so
        // only a GeoFix reaches the coordinate query.
        val nearbyLocationState = geoLocationRepository.getGeoLocation(forceUpdate = false)
        val location: LocationState.LocationData = when (nearbyLocationState) {
            is GeoState.GeoFix -> {
                // This LocationData is later passed to the mapper as currentLocation.
                LocationState.LocationData(
                    identifier = "current-location",
                    position = LocationCoordinates(
                        latitude = nearbyLocationState.latitude,
                        longitude = nearbyLocationState.longitude,
                        accuracy = nearbyLocationState.accuracy
                    )
                )
            }
            is GeoState.Loading -> return SearchResult.Loading
            is GeoState.NoGeoLocation, is GeoState.NoPermission -> return SearchResult.Failed
        }

        // The mapper formats the coordinates as strings because the coordinate request takes text.
        val latitude = locationMapper.formatLatitude(location.position.latitude)
        val longitude = locationMapper.formatLongitude(location.position.longitude)
        // roundToInt rounds to the nearest integer with halves going up, so an accuracy of 12.5 is
        // sent as 13 and 12.4 as 12.
        val accuracy = location.position.accuracy!!.roundToInt()
        val searchState = searchLocationByCoordinatesSuspend(
            latitude = latitude,
            longitude = longitude,
            accuracy = accuracy,
            fetchStaleData = false
        )

        // Each UiState maps to one SearchResult. Only Success reads settings and maps with the
        // current position, and it is flagged isGeoLocation = true.
        return when (searchState) {
            is UiState.Empty -> SearchResult.Empty

            is UiState.Error -> SearchResult.Failed

            is UiState.Loading -> SearchResult.Loading

            is UiState.Success -> {
                val settings = settingsDataSource.settings.first()
                val searchItems = searchMapper.mapSearch(
                    searchDto = searchState.data,
                    units = settings,
                    currentLocation = location
                )
                SearchResult.Items(
                    items = searchItems,
                    isGeoLocation = true
                )
            }
        }
    }

    suspend fun combineSearchAndSuggestions(locationName: String): SearchResult {
        // Settings are read once, before either request, and reused for mapping.
        val settings = settingsDataSource.settings.first()

        // The two requests run one after the other, not concurrently, so the total wait is their
        // combined duration.
        val suggestions = suggestionsWhenSearch(locationName)
        val search = searchForLocations(locationName)

        // Any Success state produces items. A mixed pair without a Success, such as one Loading
        // and one Error, falls through to Empty.
        return if (suggestions is UiState.Loading && search is UiState.Loading) {
            SearchResult.Loading
        } else if (suggestions is UiState.Error && search is UiState.Error) {
            SearchResult.Failed
        } else if (suggestions is UiState.Success || search is UiState.Success) {
            // put suggested search item first
            val locations = buildList {
                // Suggestions are added before search results, and distinctBy keeps the first
                // occurrence of each id. For example, suggestions [A, B] and search [B, C] give
                // [A, B, C], with B kept in its suggestion position.
                if (suggestions is UiState.Success) suggestions.data.locations?.locations?.let { addAll(it) }
                if (search is UiState.Success) search.data.locations?.locations?.let { addAll(it) }
            }.distinctBy { it.id }

            val dto = SearchDto(LocationsDto(locations = locations))
            val items = searchMapper.mapSearch(searchDto = dto, units = settings)
            // Success from either request can still give Empty when no locations survive mapping,
            // for example when both location lists are null.
            if (items.isEmpty()) {
                SearchResult.Empty
            } else {
                SearchResult.Items(items = items, isGeoLocation = false)
            }
        } else {
            SearchResult.Empty
        }
    }

    suspend fun getHistory(): List<SearchItem> {
        // Use the visited locations of the user state if the user is logged in
        // If failed (UserState failed) then retrieve default locations
        // If the userdata loading in a Loading state then provide an empty list
        // If user has not logged in then retrieve historyDatasource
        val userState = userDataRepository.userState.first()
        val locations = when (userState) {
            UserState2.Failed -> defaultLocations
            UserState2.Loading -> emptyList()
            is UserState2.LoggedIn -> userState.visitedIds
            is UserState2.NotLoggedIn -> {
                // Takes one snapshot of the sorted history and keeps its order. defaultLocations
                // is used only when that snapshot has no entries.
                historyDataSource.sortedFlow.first()
                    .map { LocationId(it.id) }.ifEmpty {
                        defaultLocations
                    }
            }
        }

        val settings = settingsDataSource.settings.first()
        // Ids are loaded one by one in list order. Lookups that do not return Success are dropped
        // by mapNotNull, so the result can be shorter than the id list while keeping its order.
        return locations.mapNotNull { locationId ->
            val location = locationRepository.getLocationSuspend(
                locationId,
                isGeoLocation = false
            ).let {
                if (it is UiState.Success)
                    it.data
                else
                    null
            }
            location?.let { searchMapper.mapLocation(it, settings) }
        }
    }
}

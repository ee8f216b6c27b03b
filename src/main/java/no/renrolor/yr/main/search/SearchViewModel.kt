/*
 * Holds the search screen's state as StateFlows and fills them from SearchRepository in
 * coroutines. Each action (text change, clear, nearby) cancels the running job and launches one
 * that writes a new SearchBO, so only the latest request can set the result. searchItemLiveData
 * turns that state into list rows for the LiveData-based screen. The nearbySearch flag is set by
 * that screen's entry points and read when search results become rows. Clicks go to the repository
 * through intent, and their completion comes back through searchItemClickCompleted.
 */
package no.renrolor.yr.main.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import app.location.IdName
import no.renrolor.yr.common.livedata.Resource
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.ValueDto
import no.renrolor.yr.main.search.view.adapter.items.SearchHistoryHeaderItem
import no.renrolor.yr.main.search.view.adapter.items.SearchHistoryItem
import no.renrolor.yr.main.search.view.adapter.items.SearchItem
import no.renrolor.yr.domain.bo.search.SearchBO
import no.renrolor.yr.domain.bo.search.SearchIntent
import location.LocationId

class SearchViewModel @Inject constructor(
    private val searchRepository: SearchRepository,
) : ViewModel() {

    /**
     * The one in-flight load; cancelling it before each new launch stops a slower earlier query
     * from overwriting a later result.
     */
    private var job: Job? = null
    /**
     * Stays Loading until the init block's history load finishes.
     */
    private val _searchBO = MutableStateFlow<SearchBO>(SearchBO.Loading)
    val searchBO: StateFlow<SearchBO> = _searchBO.asStateFlow()

    private val _searchText = MutableStateFlow("")
    val searchText: StateFlow<String> = _searchText.asStateFlow()
    private val _active = MutableStateFlow(false)
    val active: StateFlow<Boolean> = _active.asStateFlow()

    val searchItemClickCompleted: StateFlow<LocationId?> = searchRepository.searchItemClickCompleted

    // The MVP search screen (main/search/view/SearchFragment) reads the same search as LiveData of list rows.
    private var nearbySearch = false

    /**
     * History results get a header row in front, so two stored locations become three rows; search
     * results only carry the nearby flag.
     */
    val searchItemLiveData: LiveData<Resource<List<SearchItem>>> = searchBO.map { bo ->
        when (bo) {
            SearchBO.Loading -> Resource.loading()
            SearchBO.NoResult -> Resource.empty()
            SearchBO.NoNetwork -> Resource.noNetworkConnection()
            SearchBO.Failed -> Resource.error()
            is SearchBO.LastSearched -> Resource.success(listOf(SearchHistoryHeaderItem()) + bo.locations.toItems(isHistory = true))
            is SearchBO.Search -> Resource.success(bo.locations.toItems(isNearby = nearbySearch))
        }
    }.asLiveData()

    /**
     * Null values are skipped, so only completed clicks emit, each as its location id string.
     */
    val locationClickedLiveData: LiveData<String> = searchItemClickCompleted.filterNotNull().map { it.id }.asLiveData()

    fun searchWasPerformed(query: String) {
        nearbySearch = false
        onSearchTextChange(query)
    }

    fun fetchSearchHistory() {
        nearbySearch = false
        onClearText()
    }

    fun findLocationsNearby() {
        nearbySearch = true
        onNearbyClick()
    }

    fun locationClicked(location: LocationDto) = intent(SearchIntent.SearchItemClicked(LocationId(location.getLocationId())))

    /**
     * Only Location.LocationBO entries become rows; other Location types are dropped. A missing
     * category or country falls back to an empty ValueDto, while a missing region or subRegion
     * stays null.
     */
    private fun List<Location>.toItems(isHistory: Boolean = false, isNearby: Boolean = false): List<SearchItem> =
        filterIsInstance<Location.LocationBO>().map { bo ->
            val dto = LocationDto(
                id = bo.id, name = bo.name, isGeoLocation = bo.isGeoLocation,
                category = bo.category.toValueDto() ?: ValueDto(), region = bo.region.toValueDto(),
                subRegion = bo.subRegion.toValueDto(), country = bo.country.toValueDto() ?: ValueDto(),
                timeZone = bo.timeZone, elevation = bo.elevation, distance = bo.distance,
            )
            SearchHistoryItem(dto, isHistory, isNearby)
        }

    private fun IdName?.toValueDto(): ValueDto? = this?.let { ValueDto(it.id, it.name) }

    /**
     * Shows stored history and whether location is enabled as the first state.
     */
    init {
        job = viewModelScope.launch {
            val history = searchRepository.getHistory()
            val locationEnabled = searchRepository.locationEnabled()

            _searchBO.value = SearchBO.LastSearched(history, locationEnabled)
        }
    }

    fun onNearbyClick() {
        job?.cancel()
        job = viewModelScope.launch {
            // Loading is set first so the list shows progress until searchForNearby returns.
            _searchBO.value = SearchBO.Loading
            _searchBO.value = searchRepository.searchForNearby()
        }
    }

    fun onActiveChange(isActive: Boolean) {
        _active.value = isActive
    }

    /**
     * Clears the text and reloads history, the same path as an empty search text.
     */
    fun onClearText() {
        _searchText.value = ""
        job?.cancel()

        job = viewModelScope.launch {
            val history = searchRepository.getHistory()
            val locationEnabled = searchRepository.locationEnabled()

            _searchBO.value = SearchBO.LastSearched(history, locationEnabled)
        }
    }

    fun onSearchTextChange(text: String) {
        _searchText.value = text

        job?.cancel()
        job = viewModelScope.launch {
            // Only an exactly empty string shows history; a lone space still runs a search.
            if (text.isEmpty()) {
                val history = searchRepository.getHistory()
                val locationEnabled = searchRepository.locationEnabled()

                _searchBO.value = SearchBO.LastSearched(history, locationEnabled)
            } else {
                _searchBO.value = SearchBO.Loading
                _searchBO.value = searchRepository.combineSearchAndSuggestions(text)
            }
        }
    }

    /**
     * Returns the launched Job; the click result arrives through searchItemClickCompleted, not
     * from this return.
     */
    fun intent(intent: SearchIntent): Job = viewModelScope.launch {
        searchRepository.intent(intent)
    }
}

/*
 * Keeps the search screen's query text and its result state as read-only flows, and runs searches
 * as coroutines in viewModelScope. Startup, clearing the text and changing it to empty text all
 * load history plus the location flag into a Locations state. Non-empty text and the nearby action
 * first publish Empty, then publish the repository's result. Text, clear and nearby calls each
 * cancel the job in searchJob before replacing it, but intents run in their own coroutines outside
 * that job.
 */
package app.main.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import searchmodel.SearchIntent
import searchmodel.SearchState

class SearchViewModel(
    private val searchRepository: SearchRepository,
) : ViewModel() {
    /**
     * Stays Empty until the startup job finishes loading history; results exposes it read-only.
     */
    private val resultsState = MutableStateFlow<SearchState>(SearchState.Empty)
    val results = resultsState.asStateFlow()
    /**
     * Only onSearchTextChange and onClearText write the query, and they set it before starting the
     * search.
     */
    private val queryState = MutableStateFlow("")
    val query = queryState.asStateFlow()
    /**
     * Holds only the latest text, nearby, clear or startup job; cancelling it stops an older search from
     * overwriting newer results.
     */
    private var searchJob: Job? = null

    init {
        searchJob = viewModelScope.launch {
            val history = searchRepository.getHistory()
            val locationEnabled = searchRepository.locationEnabled()
            resultsState.value = SearchState.Locations(
                locations = history,
                selected = locationEnabled
            )
        }
    }

    /**
     * This coroutine is not stored in searchJob, so later searches never cancel an intent, and an
     * intent may run at the same time as a search.
     */
    fun intent(intent: SearchIntent) {
        viewModelScope.launch {
            searchRepository.handleIntent(intent)
        }
    }

    fun onClearText() {
        queryState.value = ""
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            val history = searchRepository.getHistory()
            val locationEnabled = searchRepository.locationEnabled()
            resultsState.value = SearchState.Locations(
                locations = history,
                selected = locationEnabled
            )
        }
    }

    fun onNearbyClick() {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Setting Empty first clears stale results while the nearby lookup is still pending.
            resultsState.value = SearchState.Empty
            val addresses = searchRepository.searchForNearby()
            resultsState.value = addresses
        }
    }

    fun onSearchTextChange(text: String) {
        queryState.value = text
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Empty text, for example after the last character is deleted, shows history as
            // onClearText does instead of searching for an empty query.
            if (text.isNotEmpty()) {
                resultsState.value = SearchState.Empty
                val addresses = searchRepository.combineSearchAndSuggestions(text)
                resultsState.value = addresses
            } else {
                val history = searchRepository.getHistory()
                val locationEnabled = searchRepository.locationEnabled()
                resultsState.value = SearchState.Locations(
                    locations = history,
                    selected = locationEnabled
                )
            }
        }
    }
}

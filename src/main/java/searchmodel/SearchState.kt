package searchmodel

/**
 * What the search screen shows: a spinner, an error, an empty result, the last-visited places
 * (with the "nearby" header when position search is possible), or the places a name or position
 * search found.
 */
sealed interface SearchState {
    data object Loading : SearchState

    data object Failed : SearchState

    data object Empty : SearchState

    data class Locations(val locations: List<SearchLocation>, val selected: Boolean) : SearchState

    data class Items(val items: List<SearchLocation>, val isGeoLocation: Boolean) : SearchState
}

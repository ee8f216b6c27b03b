/*
 * Closed set of search inputs; only SearchTextChanged and SearchItemClicked carry data, a text or
 * a LocationId.
 */
package no.renrolor.yr.domain.bo.search

import location.LocationId

sealed interface SearchIntent {

    data class SearchTextChanged(val text: String) : SearchIntent
    data object ClearSearchItemClick : SearchIntent

    data object Searching : SearchIntent
    data class SearchItemClicked(val locationId: LocationId) : SearchIntent
}

package no.renrolor.yr.main.search.view.adapter.items

import no.renrolor.yr.domain.dto.LocationDto

/**
 * Wraps a LocationDto for the search list; history and nearby flags default to false.
 */
class SearchHistoryItem(
    val locationDto: LocationDto,
    val isHistory: Boolean = false,
    val isNearby: Boolean = false
): SearchItem

package searchmodel

import location.LocationId

/**
 * One place in the search list: its id, name, the region and elevation line under it, and the
 * distance from the device when the list came from a position search.
 */
data class SearchLocation(
    val locationId: LocationId,
    val name: String,
    val subtitle: String,
    val distance: String?,
)

package searchmodel

import location.LocationId

/** The user's actions on the search screen that the repository carries out. */
sealed interface SearchIntent {
    data class SelectLocation(val locationId: LocationId) : SearchIntent
}

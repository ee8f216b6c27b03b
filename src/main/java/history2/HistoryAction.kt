package history2

import location.LocationId

/**
 * Sealed, so a when over actions must handle every case listed here.
 */
internal sealed interface HistoryAction {
    data object RefreshData : HistoryAction

    /**
     * isGeoLocation defaults to false, so callers only set it for geolocated items.
     */
    data class HistoryItemClicked(val locationId: LocationId, val isFavorite: Boolean, val isGeoLocation: Boolean = false)
        : HistoryAction

    data class ChangeFavorite(val locationId: LocationId, val isFavorite: Boolean) : HistoryAction

    data class DeleteItem(val locationId: LocationId, val isFavorite: Boolean) : HistoryAction

    data class UpdateOrder(val locationIds: List<LocationId>) : HistoryAction

    data object ClearError : HistoryAction
}

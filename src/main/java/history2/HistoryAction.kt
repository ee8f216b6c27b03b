/*
 * Sealed set of history-list actions, letting a when over them be exhaustive; this SettingsAction
 * is distinct from app.settings.SettingsAction.
 */
package history2

import location.LocationId

sealed interface SettingsAction {
    data object RefreshData : SettingsAction

    /**
     * isGeoLocation defaults to false, so callers may omit it.
     */
    data class HistoryItemClicked(val locationId: LocationId, val isFavorite: Boolean, val isGeoLocation: Boolean = false)
        : SettingsAction

    data class ChangeFavorite(val locationId: LocationId, val isFavorite: Boolean) : SettingsAction

    data class DeleteItem(val locationId: LocationId, val isFavorite: Boolean) : SettingsAction

    data class UpdateOrder(val locationIds: List<LocationId>) : SettingsAction

    data object ClearError : SettingsAction
}

/*
 * Lists the actions on the location history, each carrying the location id or ids it applies to;
 * RefreshData carries none.
 */
package no.renrolor.yr.domain.bo.history

import location.LocationId

sealed interface HistoryIntent {
    /**
     * isGeoLocation defaults to false unless the caller sets it.
     */
    data class HistoryItemClicked(val locationId: LocationId, val isGeoLocation: Boolean = false) :
        HistoryIntent

    data class DeleteLocationFromHistory(val locationId: LocationId) : HistoryIntent

    data class ChangeFavorite(val locationId: LocationId) : HistoryIntent
    data class UpdateHistoryOrder(val locationIds: List<LocationId>) : HistoryIntent
    data object RefreshData : HistoryIntent
}

/*
 * Sync state; ToSync carries the favorite and visited location data lists to sync.
 */
package app.userstate

import app.location.LocationState

sealed interface SyncState {

    data object None : SyncState

    data class ToSync(
        val favorites: List<LocationState.LocationData>,
        val visited: List<LocationState.LocationData>
    ) : SyncState
}

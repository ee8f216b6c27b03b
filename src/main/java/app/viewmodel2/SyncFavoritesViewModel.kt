/*
 * Offers the favorites sync state to the UI and handles the user's answer to a sync prompt. Each
 * answer is first tracked in analytics, then a repository call runs in viewModelScope. Accepting
 * syncs the given favorites, and declining calls setHasSyncedUserFavorites.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.UiEvent
import app.userstate.SyncState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.renrolor.analytics.AnalyticsService
import repository.user.SyncFavoritesRepository

class SyncFavoritesViewModel(
    private val syncFavoritesRepository: SyncFavoritesRepository,
    private val analyticsService: AnalyticsService
) : ViewModel() {

    /**
     * Reads SyncState.None until the repository emits. Collection stops five seconds after the
     * last subscriber leaves.
     */
    val favoritesSyncState: StateFlow<SyncState> =
        syncFavoritesRepository.locationsToSyncFlow.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            SyncState.None
        )

    fun onAcceptSync(favoritesToSyncBO: SyncState.ToSync) {
        // Tracking happens before the launch, so the event is sent even if the sync later fails or
        // the scope is cancelled.
        analyticsService.track(UiEvent.AcceptSyncLocations)
        viewModelScope.launch {
            syncFavoritesRepository.syncFavorites(favoritesToSyncBO)
        }
    }

    fun onDeclineSync() {
        analyticsService.track(UiEvent.DeclineSyncLocations)
        viewModelScope.launch {
            syncFavoritesRepository.setHasSyncedUserFavorites()
        }
    }
}

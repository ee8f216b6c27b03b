/*
 * Exposes repository StateFlows to the history screen and starts loading when the view model is
 * created. The init block launches three separate coroutines in viewModelScope, so favorites,
 * non-favorites and geolocation load concurrently and are cancelled when the view model is
 * cleared. dispatchIntent forwards each intent to the repository in its own coroutine.
 */
package history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.history.HistoryRepository
import history2.HistoryItem
import history2.HistoryItems
import history2.SettingsAction
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class HistoryViewModel(private val repository: HistoryRepository) : ViewModel() {
    val isLoading: StateFlow<Boolean> =
        repository.nonFavoritesLoading

    /**
     * stateIn starts this flow as false, collects only while observed, and stops five seconds
     * after the last subscriber leaves.
     */
    val isRefreshing: StateFlow<Boolean> =
        repository.favoritesLoading.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            false
        )

    val history: StateFlow<HistoryItems> =
        repository.favoritesState

    val favorites: StateFlow<HistoryItems> =
        repository.nonFavoritesState

    val errors: StateFlow<HistoryItem?> =
        repository.selectedLocation

    init {
        viewModelScope.launch {
            repository.loadFavorites()
        }
        viewModelScope.launch {
            repository.loadNonFavorites()
        }

        viewModelScope.launch {
            repository.loadGeoLocation()
        }
    }

    fun dispatchIntent(intent: SettingsAction) {
        viewModelScope.launch {
            repository.handleIntent(intent)
        }
    }
}

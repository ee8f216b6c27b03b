/*
 * Exposes top-bar state from TopBarLocationRepository as StateFlows and forwards user actions back
 * to it. Both derived flows stay active while collected and for five seconds after the last
 * collector leaves, so a brief gap in collection keeps the upstream running.
 */
package app.topbar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location3.LocationAction
import app.location3.TopBarItem
import app.userstate.FavoriteIntentState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.renrolor.analytics.AnalyticsService
import repository.topbar.TopBarLocationRepository

class TopBarViewModel(
    private val topBarLocationRepository: TopBarLocationRepository,
    private val analyticsService: AnalyticsService
) : ViewModel() {

    val topBarState: StateFlow<TopBarItem> = topBarLocationRepository
        .topBarFlow()
        .map { it ?: TopBarItem.NoLocation }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = TopBarItem.NoLocation
        )

    val visibleState: StateFlow<Boolean> = topBarLocationRepository
        .showFavoriteTooltip
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = false
        )

    /**
     * Passed through without stateIn, so its lifetime follows the repository rather than this
     * ViewModel.
     */
    val locationState: StateFlow<FavoriteIntentState> = topBarLocationRepository.topBarState

    fun intent(intent: LocationAction) {
        // Runs in viewModelScope, so an unfinished intent is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            topBarLocationRepository.handleIntent(intent)
        }
    }
}

/*
 * Exposes the repository's active tab and ten-days data as state flows for the screen. It forwards
 * user intents to the repository and reports which forecast view is shown to analytics.
 */
package app.tendays

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.Screen
import flowextensions.stateInRefreshing
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import navigation.StartLocation
import no.renrolor.analytics.AnalyticsService
import tendays.TenDaysBO
import tendays.TenDaysIntent
import tendays2.TenDaysRepository
import ui.state.UiState

class TenDaysViewModel (
    private val tenDaysRepository: TenDaysRepository,
    private val analyticsService: AnalyticsService,
) : ViewModel() {

    val uiState: StateFlow<StartLocation?> = tenDaysRepository.activeTab

    /**
     * Turned into a StateFlow held on viewModelScope through stateInRefreshing.
     */
    val screenState: StateFlow<UiState<TenDaysBO>> = tenDaysRepository.tenDaysFlow()
        .stateInRefreshing(viewModelScope)

    fun intent(intent: TenDaysIntent) {
        // Launched on viewModelScope so handleIntent can suspend, and is cancelled when the view
        // model is cleared.
        viewModelScope.launch {
            tenDaysRepository.handleIntent(intent)
        }
    }

    fun onScreenView(openGraph: Boolean) {
        // true tracks the graph screen and false the table screen.
        analyticsService.track(
            if (openGraph) Screen.ForecastVisualGraph
            else Screen.ForecastVisualTable
        )
    }
}

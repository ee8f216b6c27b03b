/*
 * Exposes the repository's state plus its flow turned into shared state with stateInRefreshing in
 * viewModelScope, hands forecast events to the repository and reports screen views.
 */
package welderio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.Screen
import app.forecast10.WeldeRioForecastRepository as ForecastRepository
import flowextensions.stateInRefreshing
import forecast.ForecastEvent
import kotlinx.coroutines.launch
import no.renrolor.analytics.AnalyticsService

class WeldeRioViewModel(
    private val repository: ForecastRepository,
    private val analyticsService: AnalyticsService
) : ViewModel() {

    val uiState = repository.state
    val results = repository
        .flow()
        .stateInRefreshing(viewModelScope)

    fun dispatchIntent(intent: ForecastEvent) {
        // Runs in viewModelScope, so pending handling is cancelled once the ViewModel is cleared.
        viewModelScope.launch {
            repository.handleIntent(intent)
        }
    }

    fun trackView() {
        analyticsService.track(Screen.WeldeRioForecast)
    }
}

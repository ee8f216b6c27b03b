/*
 * Exposes a forecast repository's state to the UI and forwards user intents to it. The
 * repository's refresh flag and forecast result are turned into StateFlows scoped to the view
 * model. Intents run in viewModelScope, so work still in progress is cancelled when the view model
 * is cleared. A separate event flow carries one-off scroll-to-top requests, and onScreenView
 * reports the screen to analytics.
 */
package no.renrolor.yr.welderio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.renrolor.analytics.AnalyticsService
import no.renrolor.yr.domain.DataResult
import forecast.ForecastState as WeldeRioForecastBO
import forecast.ForecastEvent as WeldeRioForecastIntent
import no.renrolor.yr.domain.navigation.Screens
import no.renrolor.yrcommon.repository.welderio.WeldeRioForecastRepository

class WeldeRioViewModel @Inject constructor(
    private val repository: WeldeRioForecastRepository,
    private val analyticsService: AnalyticsService
) : ViewModel() {

    val activeTabClicked: StateFlow<Screens?> = repository.activeTabClicked

    /**
     * WhileSubscribed(5_000) keeps the upstream collected for 5,000 ms after the last collector
     * leaves, so a brief resubscription, such as a configuration change, does not restart it;
     * collectors see false until the first emission.
     */
    val isRefreshingFlow: StateFlow<Boolean> = repository.isRefreshingFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    /**
     * Collectors see DataResult.Loading until the repository's flow emits its first result.
     */
    val weldeRioForecastFlow: StateFlow<DataResult<WeldeRioForecastBO>> = repository.weldeRioForecastFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), DataResult.Loading)

    fun intent(intent: WeldeRioForecastIntent) {
        viewModelScope.launch {
            repository.intent(intent)
        }
    }

    /**
     * With no replay, a request is only seen by collectors active at that moment.
     * extraBufferCapacity = 1 lets tryEmit succeed without suspending while one request is
     * pending, and a second request is dropped while that slot is full.
     */
    private val scrollToTopRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val scrollToTop: SharedFlow<Unit> = scrollToTopRequests

    fun scrollToTop() {
        scrollToTopRequests.tryEmit(Unit)
    }

    fun onScreenView() {
        analyticsService.setScreenWeldeRioForecast()
    }
}

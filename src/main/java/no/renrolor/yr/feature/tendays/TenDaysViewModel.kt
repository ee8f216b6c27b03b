/*
 * Exposes the ten-day forecast repository to the UI and reports screen views to analytics. The
 * repository's refresh flag and forecast data are turned into StateFlows that stay active while
 * collected. It also holds Compose state for the graph/table choice and a one-shot scroll-to-top
 * signal. User intents are handed to the repository in a coroutine tied to the ViewModel.
 */
package no.renrolor.yr.feature.tendays

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.renrolor.analytics.AnalyticsService
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.forecast.tenDays.TenDaysBO
import no.renrolor.yr.domain.bo.forecast.tenDays.TenDaysIntent
import no.renrolor.yr.domain.navigation.Screens
import no.renrolor.yrcommon.repository.tenDays.TenDaysRepository

class TenDaysViewModel @Inject constructor(
    private val tenDaysRepository: TenDaysRepository,
    private val analyticsService: AnalyticsService
) : ViewModel() {

    val activeTabClicked: StateFlow<Screens?> = tenDaysRepository.activeTabClicked

    /**
     * Collection continues for 5 s after the last subscriber leaves, so a brief gap such as a
     * configuration change does not restart the upstream flow.
     */
    val isRefreshingFlow: StateFlow<Boolean> = tenDaysRepository.isRefreshingFlow
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = false
        )

    /**
     * The UI sees Loading until the repository emits its first result.
     */
    val tenDaysFlow: StateFlow<DataResult<TenDaysBO.TenDays>> = tenDaysRepository.tenDaysFlow()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = DataResult.Loading
        )

    /**
     * Compose observes this value; outside this class it changes only through setGraph.
     */
    var openGraph by mutableStateOf(false)
        private set

    /** Scroll-to-top requests of the older TenDaysFragment (its tab was clicked again). */
    val scrollToTop = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun scrollToTop() {
        // The flow has one extra buffer slot, so tryEmit can take a request without suspending; if
        // the slot is still full, the request is dropped.
        scrollToTop.tryEmit(Unit)
    }

    fun intent(intent: TenDaysIntent) {
        viewModelScope.launch {
            // The call runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
            tenDaysRepository.intent(intent)
        }
    }

    fun setGraph(openGraph: Boolean) {
        this.openGraph = openGraph
    }

    fun onScreenView() {
        analyticsService.setScreenForecastVisualTenDays()
    }

    /**
     * The graph or table screen event is chosen by the flag.
     */
    fun onScreenView(openGraph: Boolean) {
        if (openGraph) {
            analyticsService.setScreenForecastVisualGraph()
        } else {
            analyticsService.setScreenForecastVisualTable()
        }
    }
}

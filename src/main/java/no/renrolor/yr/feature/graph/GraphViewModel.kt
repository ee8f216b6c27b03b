/*
 * Exposes the repository's refresh state and forecast graph result as StateFlows held in
 * viewModelScope, and passes user intents on to the repository. Each flow starts collecting
 * upstream at its first subscriber and stops 5 seconds after its last one leaves, so short gaps in
 * subscription do not restart it. Until the first emission, the flows hold false and
 * DataResult.Loading.
 */
package no.renrolor.yr.feature.graph

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphBO
import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphIntent
import no.renrolor.yrcommon.repository.graph.GraphRepository

class GraphViewModel @Inject constructor(
    private val repository: GraphRepository
) : ViewModel() {

    val isRefreshingFlow: StateFlow<Boolean> = repository.isRefreshingFlow()
        .stateIn(
            viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = false
        )

    val graphFlow: StateFlow<DataResult<ForecastGraphBO?>> = repository.graphFlow()
        .stateIn(
            viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = DataResult.Loading
        )

    /**
     * Runs the repository call in viewModelScope, so any work still pending is cancelled when the
     * ViewModel is cleared.
     */
    fun intent(intent: ForecastGraphIntent) {
        viewModelScope.launch {
            repository.intent(intent)
        }
    }
}

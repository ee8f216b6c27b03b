/*
 * Relays the forecast table from the repository to the screen and keeps a refresh flag beside it.
 * tableFlow collects the repository only while someone subscribes, and starts as Loading. The flag
 * goes up when a refresh intent arrives and goes down on the next table result that is not
 * Loading. Expand and collapse go straight to the repository. Refresh runs in viewModelScope, so
 * it is cancelled when the view model is cleared.
 */
package no.renrolor.yr.feature.forecasttable

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.forecast.table.ForecastTableBO
import no.renrolor.yr.domain.bo.forecast.tenDays.TenDaysIntent as ForecastTableIntent
import no.renrolor.yrcommon.repository.forecast.table.ForecastTableRepository

/** The forecast table's state for ForecastTableFragment: the table, the refresh flag, and its intents. */
class ForecastTableViewModel @Inject constructor(
    private val repository: ForecastTableRepository
) : ViewModel() {

    private val _isRefreshingFlow = MutableStateFlow(false)
    val isRefreshingFlow: StateFlow<Boolean> = _isRefreshingFlow

    /**
     * Any result other than Loading clears the flag, even one the refresh did not cause. Upstream
     * stays collected for 5 seconds after the last subscriber leaves, so a quick resubscribe does
     * not restart it.
     */
    val tableFlow: StateFlow<DataResult<ForecastTableBO?>> = repository.tableFlow
        .onEach { if (it !is DataResult.Loading) _isRefreshingFlow.value = false }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), DataResult.Loading)

    fun intent(intent: ForecastTableIntent) {
        when (intent) {
            is ForecastTableIntent.Expand -> repository.expand(intent.dayOfYear)
            is ForecastTableIntent.Collapse -> repository.collapse(intent.dayOfYear)
            ForecastTableIntent.RefreshData -> {
                // The flag is set before the launch so the indicator shows at once, not after the
                // suspend call begins. Intents other than these three fall to the empty else
                // branch.
                _isRefreshingFlow.value = true
                viewModelScope.launch { repository.refreshData() }
            }
            else -> {}
        }
    }
}

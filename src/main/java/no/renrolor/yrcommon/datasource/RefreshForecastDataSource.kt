/*
 * Signals forecast refreshes: refreshData marks a refresh as running and broadcasts whether it is
 * forced, and whoever handles it must call refreshDone to clear the flag.
 */
package no.renrolor.yrcommon.datasource

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

@Singleton
class RefreshForecastDataSource @Inject constructor() {

    /**
     * With no replay or buffer, a request emitted while nothing collects is lost, and emit
     * suspends until every active collector takes it.
     */
    private val refreshMutable = MutableSharedFlow<Boolean>()

    val refreshFlow: SharedFlow<Boolean> = refreshMutable

    private val isRefreshing = MutableStateFlow(false)

    fun isRefreshingFlow(): SharedFlow<Boolean> = isRefreshing

    fun refreshDone() {
        isRefreshing.value = false
    }

    suspend fun refreshData(forceRefresh: Boolean) {
        isRefreshing.value = true
        refreshMutable.emit(forceRefresh)
    }
}

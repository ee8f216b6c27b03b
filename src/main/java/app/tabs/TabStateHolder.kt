/*
 * Holds one nullable forecast state, null at start and after clearTab, and exposes it read-only as
 * a StateFlow; setting an equal value emits nothing new.
 */
package app.tabs

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import navigation.ForecastUiState

class TabStateHolder {

    private val tabState = MutableStateFlow<ForecastUiState?>(null)
    val tabs: StateFlow<ForecastUiState?> = tabState.asStateFlow()

    fun clearTab() {
        tabState.update { null }
    }

    fun setTab(tab: ForecastUiState) {
        tabState.update { tab }
    }
}

/*
 * Exposes the holder's current tab state to the UI and passes the tab the user clicked back to the
 * holder.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import app.tabs.TabStateHolder
import kotlinx.coroutines.flow.StateFlow
import navigation.ForecastUiState

class ActiveTabViewModel(private val activeTabClickDataSource: TabStateHolder) : ViewModel() {
    val tabs: StateFlow<ForecastUiState?> = activeTabClickDataSource.tabs
    fun setActiveTabClicked(tab: ForecastUiState) {
        activeTabClickDataSource.setTab(tab)
    }
}

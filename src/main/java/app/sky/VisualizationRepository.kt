package app.sky

import androidx.datastore.preferences.core.edit
import app.settings2.MappedBooleanFlowC
import app.settings2.SettingsDataSource
import app.settings2.setScrollToolTipShownCoroutine
import app.tabs.TabStateHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import navigation.ForecastUiState

/**
 * State of the "Now" sky view kept outside it: whether the scroll tip was shown (settings store) and the
 * forecast tab last clicked again (TabStateHolder), which the view answers by scrolling back to its start.
 */
class VisualizationRepository(
    private val settingsDataSource: SettingsDataSource,
    private val tabStateHolder: TabStateHolder,
) {
    val data: StateFlow<ForecastUiState?> = tabStateHolder.tabs

    fun isScrollTipShown(): Flow<Boolean> = MappedBooleanFlowC(settingsDataSource.dataStore.data)

    suspend fun setScrollTipShown() {
        settingsDataSource.dataStore.edit { it.setScrollToolTipShownCoroutine() }
    }

    fun scrolledToTop() {
        tabStateHolder.clearTab()
    }
}

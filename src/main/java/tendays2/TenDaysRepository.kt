/*
 * Backs the ten-days screen: handleIntent routes user intents to refresh, table expansion, start
 * page settings and tab state, while tenDaysFlow merges the table, graph and settings flows into a
 * single UI state.
 */
package tendays2

import app.forecast3.ForecastTableRepository
import repository.graph.GraphRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.settings2.SettingsDataSource
import datasource.request.RefreshForecastDataSource
import app.settings.StartPage
import app.settings.ViewMode
import app.tabs.TabStateHolder
import tendays.TenDaysBO
import tendays.TenDaysIntent
import ui.state.UiState

class TenDaysRepository(
    private val graphRepository: GraphRepository,
    private val forecastTableRepository: ForecastTableRepository,
    private val refreshForecastDataSource: RefreshForecastDataSource,
    private val settingsDataSource: SettingsDataSource,
    private val activeTabClickDataSource: TabStateHolder,
) {

    /**
     * Tab state exposed from the tab holder; the ScrolledToTop intent clears it.
     */
    val activeTab = activeTabClickDataSource.tabs

    suspend fun handleIntent(intent: TenDaysIntent) {
        // Expand and Collapse add or remove the day of year through the table repository's
        // location methods.
        when(intent) {
            is TenDaysIntent.RefreshData -> refreshForecastDataSource.refreshData(forceRefresh = true)
            is TenDaysIntent.Expand -> {
                forecastTableRepository.addLocation(intent.dayOfYear)
            }
            is TenDaysIntent.Collapse -> {
                forecastTableRepository.removeLocation(intent.dayOfYear)
            }
            is TenDaysIntent.SetTenDaysStartPage -> {
                settingsDataSource.setStartPage(intent.tenDaysStartPage)
            }
            is TenDaysIntent.ScrolledToTop -> activeTabClickDataSource.clearTab()
        }
    }

    /**
     * Re-emits whenever any of the four flows emits, once each has emitted. The lambda's first
     * value comes from tableFlow and its second from graphFlow; Loading in either wins, otherwise
     * both must be Success or an AppError results.
     */
    fun tenDaysFlow(): Flow<UiState<TenDaysBO>> =
        combine(
            forecastTableRepository.tableFlow,
            graphRepository.graphFlow(),
            settingsDataSource.startPageSetting,
            settingsDataSource.startPage,
        ) { graphUiData, tableUiData, startPage, viewType ->
            if (graphUiData is UiState.Loading || tableUiData is UiState.Loading) {
                UiState.Loading
            } else {
                var newViewMode = viewType
                // A Table or Graph startPageSetting overrides the startPage value; any other
                // setting keeps it.
                if (startPage == StartPage.Table) {
                    newViewMode  = ViewMode.Table
                } else if (startPage == StartPage.Graph) {
                    newViewMode = ViewMode.Graph
                }

                if (graphUiData is UiState.Success && tableUiData is UiState.Success) {
                    UiState.Success(data = TenDaysBO(graphUiData.data, tableUiData.data, newViewMode))
                } else {
                    UiState.Error.AppError(Exception("Failed to fetch ten days"))
                }
            }
        }
}

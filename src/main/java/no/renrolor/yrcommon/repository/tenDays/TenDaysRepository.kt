/*
 * Builds the ten-day forecast state and handles its intents. Graph data, table data and two
 * start-page settings are combined into a TenDaysBO, and TenDaysRepositoryTenDaysFlow wraps that
 * in a DataResult. A refresh intent sets isRefreshingFlow to true. The flag goes back to false
 * only when the combine produces a result that is not Loading, so it depends on tenDaysFlow being
 * collected.
 */
package no.renrolor.yrcommon.repository.tenDays

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine

import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphBO
import no.renrolor.yr.domain.bo.forecast.table.ForecastTableBO
import no.renrolor.yr.domain.bo.forecast.tenDays.TenDaysBO
import no.renrolor.yr.domain.bo.forecast.tenDays.TenDaysIntent
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.navigation.Screens
import no.renrolor.yrcommon.datasource.RefreshForecastDataSource
import no.renrolor.yrcommon.datasource.scrolltotop.ActiveTabClickDataSource
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource
import no.renrolor.yrcommon.repository.forecast.table.ForecastTableRepository
import no.renrolor.yrcommon.repository.graph.GraphRepository

class TenDaysRepository @Inject constructor(
private val graphRepository: GraphRepository,
private val forecastTableRepository: ForecastTableRepository,
private val refreshForecastDataSource: RefreshForecastDataSource,
private val settingsDataSource: SettingsDataSource,
private val activeTabClickDataSource: ActiveTabClickDataSource,
) {

    /**
     * Backing state for isRefreshingFlow; only this class writes to it.
     */
    private val _isRefreshingFlow = MutableStateFlow(false)
    val isRefreshingFlow: StateFlow<Boolean> = _isRefreshingFlow.asStateFlow()
    /**
     * Passed straight through from the data source. The ScrolledToTop intent clears it.
     */
    val activeTabClicked: StateFlow<Screens?> = activeTabClickDataSource.activeTabClickedFlow

    /**
     * combine emits only after all four sources have emitted at least once. After that it emits
     * again whenever any one of them changes.
     */
    private fun jointTableAndGraphFlow(): Flow<TenDaysBO>
        =
        combine(
            graphRepository.graphFlow(),
            forecastTableRepository.tableFlow,
            settingsDataSource.startPagesFlow,
            settingsDataSource.tenDaysStartPages) { graph, table, settingsStartPage, tenDaysStartPage ->
            if(graph is DataResult.Loading && table is DataResult.Loading) {
                return@combine TenDaysBO.Loading
            } else {
                _isRefreshingFlow.value = false
                // The general start-page setting takes priority. For example, StartPages.Graph
                // forces the Graph tab whatever the ten-day choice is. Any other value uses
                // tenDaysStartPage.
                val startPage = when (settingsStartPage) {
                    SettingsBO.StartPages.Graph -> SettingsBO.TenDaysStartPage.Graph
                    SettingsBO.StartPages.Table -> SettingsBO.TenDaysStartPage.Table
                    else -> tenDaysStartPage
                }
                // Any result that is not a success becomes null. For example, a successful graph
                // with a failed table gives a TenDays with only graphBO set.
                return@combine TenDaysBO.TenDays(
                    graphBO = (graph as? DataResult.Success<*>)?.data as? ForecastGraphBO,
                    tableBO = (table as? DataResult.Success<*>)?.data as? ForecastTableBO,
                    startPage = startPage
                )
            }
        }

    /**
     * Each call builds a new combined flow, with its own subscriptions to the sources.
     */
    fun tenDaysFlow(): Flow<DataResult<TenDaysBO.TenDays>> = TenDaysRepositoryTenDaysFlow(
        jointTableAndGraphFlow()
    )

    suspend fun intent(intent: TenDaysIntent) {
        when(intent) {
            is TenDaysIntent.RefreshData -> {
                // The flag is set before the suspending refresh call, so it is already true while
                // that call runs.
                _isRefreshingFlow.value = true
                refreshForecastDataSource.refreshData(
                    forceRefresh = true
                )
            }
            is TenDaysIntent.ScrolledToTop -> activeTabClickDataSource.clearActiveTabClicked()
            is TenDaysIntent.Expand -> forecastTableRepository.expand(intent.dayOfYear)
            is TenDaysIntent.Collapse -> forecastTableRepository.collapse(intent.dayOfYear)
            is TenDaysIntent.SetTenDaysStartPage -> {
                settingsDataSource.setTenDayStartPage(intent.tenDaysStartPage)
            }
        }
    }
}

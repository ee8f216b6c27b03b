/*
 * Turns the selected location into a stream of forecast graph results, re-fetching the forecast
 * when the location changes or a refresh is requested. The location-driven flow picks a forecast
 * source for each location state, and graphFlow maps its results into graph objects using the
 * current unit setting. The isRefreshing flag is raised by a refresh intent and lowered only
 * inside graphFlow, so it resets only while graphFlow is being collected.
 */
package no.renrolor.yrcommon.repository.graph

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphBO
import no.renrolor.yr.domain.bo.forecast.graph.ForecastGraphIntent
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yrcommon.datasource.RefreshForecastDataSource
import no.renrolor.yrcommon.datasource.currentlocation.SelectedLocationDataSource
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource
import no.renrolor.yrcommon.mapper.forecast.ForecastGraphBOMapper
import no.renrolor.yrcommon.repository.forecast.ForecastCommonRepository

class GraphRepository @Inject constructor(
    selectedLocationDataSource: SelectedLocationDataSource,
    private val forecastCommonRepository: ForecastCommonRepository,
    private val forecastGraphBOMapper: ForecastGraphBOMapper,
    private val settingsDataSource: SettingsDataSource,
    private val refreshForecastDataSource: RefreshForecastDataSource,
) {
    /**
     * transformLatest cancels the previous location's inner flow when a new location arrives, so a
     * stale location's forecast stops emitting.
     */
    private val getCurrentLocationForecastFlow = selectedLocationDataSource
        .selectedLocationFlow
        .transformLatest { location ->
            emitAll(
                when (location) {
                    Location.LocationLoading -> flowOf(DataResult.Loading)
                    Location.NoLocation -> flowOf(DataResult.Empty())
                    Location.ErrorLocation -> flowOf(DataResult.Empty())
                    // The first load is not a forced refresh; later refresh events are.
                    is Location.LocationBO -> refreshForecastDataSource
                        .refreshFlow.onStart { emit(false) }
                        .flatMapMerge { isRefresh ->
                            forecastCommonRepository.getForecastFlow(
                                location.getLocationId(),
                                isRefresh,
                                location.nowCastLink()).onStart { emit(DataResult.Loading) }
                        }
                    else -> flowOf(DataResult.Empty())
                }
            )
        }

    /**
     * Set to true only by the RefreshData intent and back to false only by graphFlow's map.
     */
    private val isRefreshing = MutableStateFlow(false)
    fun isRefreshingFlow(): Flow<Boolean> = isRefreshing

    /**
     * Only Success and Error stay distinct; Empty results from a missing or failed location
     * surface here as Loading.
     */
    fun graphFlow(): Flow<DataResult<ForecastGraphBO?>> =
        getCurrentLocationForecastFlow.map {
            // The Loading emitted by onStart keeps the flag up; the following Success, Error or
            // Empty lowers it.
            if (it !is DataResult.Loading) isRefreshing.value = false
            when (it) {
                is DataResult.Success -> {
                    // The unit is read once per success, so a unit change alone does not re-emit
                    // the graph.
                    forecastGraphBOMapper.map(it.data, settingsDataSource.unitFlow.first())
                }
                is DataResult.Error -> it
                else -> DataResult.Loading
            }
        }

    suspend fun intent(intent: ForecastGraphIntent) {
        when (intent) {
            // Other intents are ignored.
            ForecastGraphIntent.RefreshData -> { isRefreshing.value = true; refreshForecastDataSource.refreshData(true) }
            else -> {}

        }
    }
}

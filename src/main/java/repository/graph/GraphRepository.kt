/*
 * Builds the forecast graph state for the currently selected location. Location changes select a
 * per-location stream that reacts to refresh signals, and each success is mapped to a graph using
 * the current settings. forecastState is a cold derived flow, so each collector of graphFlow runs
 * its own chain.
 */
package repository.graph

import app.forecast.ForecastCommonRepository
import app.forecast.mapper.ForecastMapper
import app.forecast4.ForecastGraphBO as ForecastGraph
import app.location.LocationState
import app.location2.SelectedLocationDataSource
import app.settings2.SettingsDataSource
import datasource.request.RefreshForecastDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import no.renrolor.yr.domain.dto.ForecastDto
import ui.state.UiState

class GraphRepository(
    selectedLocationDataSource: SelectedLocationDataSource,
    private val forecastCommonRepository: ForecastCommonRepository,
    private val forecastGraphBOMapper: ForecastMapper,
    private val settingsDataSource: SettingsDataSource,
    private val refreshForecastDataSource: RefreshForecastDataSource,
) {

    /**
     * flatMapLatest cancels the previous location's inner flow as soon as a new location state
     * arrives, so results from an old location are not emitted after a switch.
     */
    private val forecastState: Flow<UiState<out ForecastDto>> = selectedLocationDataSource.state
        .flatMapLatest { location ->
            when (location) {
                is LocationState.LocationData -> {
                    // Emitting false first starts an initial, non-forced load without waiting for
                    // a refresh signal.
                    refreshForecastDataSource.refresh.onStart {
                        emit(false)
                    }.flatMapConcat { refresh ->
                        forecastCommonRepository.getForecastFlow(location.parentPath, forceRefresh = refresh, nowCastPath = location.firstDescription).onStart {
                            // Loading is emitted before each fetch, so a manual refresh shows
                            // loading again.
                            emit(UiState.Loading)
                        }
                    }
                }
                LocationState.LocationLoading -> {
                    flowOf(UiState.Loading)
                }
                LocationState.ErrorLocation -> {
                    flowOf(UiState.Empty())
                }
                LocationState.NoLocation -> {
                    // no location -> no weather
                    flowOf(UiState.Empty())
                }
                else -> {
                    // Any other location state also yields Empty.
                    flowOf(UiState.Empty())
                }
            }
        }

    fun graphFlow(): Flow<UiState<out ForecastGraph>> {
        return forecastState.map {
            // Errors pass through unchanged. Loading and Empty both become Loading here, so a
            // missing location shows as loading.
            when (it) {
                is UiState.Success -> {
                    // Settings are read once for each success, so a settings change on its own
                    // does not re-map the graph.
                    val settings = settingsDataSource.settings.first()
                    forecastGraphBOMapper.mapForecast(it.data, settings)
                }
                is UiState.Error -> {
                    it
                }
                else -> UiState.Loading
            }
        }
    }
}

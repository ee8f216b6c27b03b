/*
 * Maps a location's tide forecast into a flow of tide states and reads the current settings for
 * each forecast value. The invoke operator picks the source. A location without tide data gets one
 * Failed state. Otherwise the repository's tide fetch is wrapped in a flow that translates each
 * upstream UiState as it arrives. The repository is used only once the returned flow is collected.
 */
package repository.nearby

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import app.location.LocationState
import no.renrolor.yr.domain.dto.TideForecastWrapperDto
import tides.TideState
import ui.state.UiState

/** Turns the tide forecast for a location into tide states, mapped with the current settings. */
internal class LocationTideMapper(
    private val locationData: LocationState.LocationData,
    private val repository: NearbyRepository,
) {
    suspend operator fun invoke(hasLocation: Boolean): Flow<TideState> =
        if (locationData.hasTide()) {
            TideMappingFlow(
                upstream = repository.fetchTide(locationData.parentPath, hasLocation),
                repository = repository,
            )
        } else {
            flowOf(TideState.Failed)
        }

    private class TideMappingFlow(
        private val upstream: Flow<UiState<TideForecastWrapperDto>>,
        private val repository: NearbyRepository,
    ) : Flow<TideState> {
        override suspend fun collect(collector: FlowCollector<TideState>) {
            upstream.collect(TideMappingCollector(collector, repository))
        }

        private class TideMappingCollector(
            private val downstream: FlowCollector<TideState>,
            private val repository: NearbyRepository,
        ) : FlowCollector<UiState<TideForecastWrapperDto>> {
            override suspend fun emit(value: UiState<TideForecastWrapperDto>) {
                // Suspends until the settings flow yields a value and takes only that first one,
                // so each forecast value is mapped with the settings current at that moment.
                val settings = repository.settingsDataSource.settings.first()
                // Error and any other UiState variant besides Loading and Success collapse to
                // Failed.
                val tideState = when (value) {
                    is UiState.Loading -> TideState.Loading
                    is UiState.Success ->
                        repository.tideMapper.map(value.data, settings)
                    else -> TideState.Failed
                }
                downstream.emit(tideState)
            }
        }
    }
}

/*
 * Translates each upstream observations UiState into an ObservationState: Loading stays Loading,
 * Success is mapped with a settings snapshot and the location, and anything else becomes
 * ObservationFailed.
 */
package repository.nearby

import app.location.LocationState.LocationData
import app.location.LocationState
import feature.station.ObservationState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import no.renrolor.yr.domain.dto.ObservationsWrapperDto
import ui.state.UiState

/** Maps each observations [UiState] to an [ObservationState] for the given location. */
internal class ObservationsMappingCollector<T>(
    private val collector: FlowCollector<ObservationState>,
    private val repository: NearbyRepository,
    private val location: LocationState,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val result = when (value) {
            is UiState.Loading -> ObservationState.Loading
            is UiState.Success<*> -> {
                val mapper = repository.observationMapper
                val dto = value.data as ObservationsWrapperDto
                val settings = repository.settingsDataSource.settings.first()
                // The location cast runs only for Success values, so a location that is not
                // LocationData throws only once data arrives, not when the collector is built.
                mapper.mapObservations(dto, settings, location as LocationData)
            }
            else -> ObservationState.ObservationFailed
        }
        collector.emit(result)
    }
}

/*
 * Turns one location state into observation states and forwards them to the collector. Loading
 * gives one Loading state. An error or missing location gives one ObservationFailed state.
 */
package repository.nearby

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import app.location.LocationState
import feature.station.ObservationState

/** Body of the flatMapLatest over the location state, emitting the observation state. */
private suspend fun FlowCollector<ObservationState>.NearbyObservationStateFlatMap(
    locationState: LocationState,
    repository: NearbyRepository,
) {
            // For a known location, the initial emitter runs first. Then each refresh value starts
            // an inner flow that fetches observations for the location's parentPath with that
            // value. ObservationsMappingCollector maps the results into that inner flow, and
            // flatMapMerge keeps these per-refresh fetches running concurrently.
            val flow = when (locationState) {
                LocationState.LocationLoading -> flowOf(ObservationState.Loading)
                LocationState.ErrorLocation, LocationState.NoLocation ->
                    flowOf(ObservationState.ObservationFailed)

                is LocationState.LocationData -> repository.refreshForecastDataSource.refresh
                    .onStart { ObservationsInitialEmitter(this) }
                    .flatMapMerge { newData ->
                        flow { repository.fetchObservation(locationState.parentPath, newData).collect(ObservationsMappingCollector(this, repository, locationState)) }
                    }
            }
            emitAll(flow)
}

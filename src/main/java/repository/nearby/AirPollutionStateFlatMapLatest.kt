/*
 * Maps one location state to a flow of air-pollution states and emits all of it into the given
 * collector. Without a usable location it sends one fixed state. With one, it builds a new inner
 * flow for each refresh signal, starting with a seeded false.
 */
package repository.nearby

import app.airquality.AirPollutionState
import app.location.LocationState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart

internal class AirPollutionStateFlatMapLatest(
    private val repository: NearbyRepository,
) {
    /**
     * Suspends until the chosen flow completes, so for a known location it runs as long as the
     * refresh flow does.
     */
    suspend operator fun invoke(collector: FlowCollector<AirPollutionState>, state: LocationState) =
        collector.emitAll(
            when (state) {
                LocationState.LocationLoading -> flowOf(AirPollutionState.Loading)
                LocationState.ErrorLocation -> flowOf(AirPollutionState.AirPollutionFailed)
                LocationState.NoLocation -> flowOf(AirPollutionState.AirPollutionFailed)
                is LocationState.LocationData ->
                    repository.refreshForecastDataSource.refresh
                        .onStart { emit(false) }
                        .flatMapMerge(transform = AirPollutionLambda(state, repository)::createFlow)
            },
        )
}

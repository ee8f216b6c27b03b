/*
 * Maps one location state to a flow of pollen states and emits all of it into the given collector.
 * A missing or failed location yields a single PollenFailed, while a known location builds a fresh
 * pollen flow for each refresh signal.
 */
package repository.nearby

import app.location.LocationState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import pollen.model.PollenState

internal class PollenStateFlatMapLatest(
    private val repository: NearbyRepository,
) {
    /**
     * The leading false from onStart starts the first load at once instead of waiting for refresh
     * to emit.
     */
    suspend operator fun invoke(collector: FlowCollector<PollenState>, state: LocationState) =
        collector.emitAll(
            when (state) {
                LocationState.LocationLoading -> flowOf(PollenState.Loading)
                LocationState.ErrorLocation -> flowOf(PollenState.PollenFailed)
                LocationState.NoLocation -> flowOf(PollenState.PollenFailed)
                is LocationState.LocationData ->
                    repository.refreshForecastDataSource.refresh
                        .onStart { emit(false) }
                        .flatMapMerge(transform = LocationPollenMapLambda(state, repository))
            },
        )
}

/*
 * Maps one location state to a flow of tide states and emits it into the given collector;
 * NoLocation and ErrorLocation both collapse to Failed.
 */
package repository.nearby

import app.location.LocationState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import tides.TideState

internal class StateFlatMapLatest(
    private val repository: NearbyRepository,
) {
    /**
     * flatMapMerge collects the inner tide flows concurrently, so a flow started by an earlier
     * refresh signal is not cancelled when a later one arrives.
     */
    suspend operator fun invoke(collector: FlowCollector<TideState>, state: LocationState) =
        collector.emitAll(
            when (state) {
                LocationState.LocationLoading -> flowOf(TideState.Loading)
                LocationState.NoLocation -> flowOf(TideState.Failed)
                LocationState.ErrorLocation -> flowOf(TideState.Failed)
                is LocationState.LocationData ->
                    repository.refreshForecastDataSource.refresh
                        .onStart { emit(false) }
                        .flatMapMerge(transform = LocationTideMapper(state, repository)::invoke)
            },
        )
}

/*
 * Maps one location state to a flow of UV states and emits it into the given collector; location
 * failures map to NoUv.
 */
package repository.nearby

import app.location.LocationState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import uv.UvState

internal class UvStateFlatMapLatest(
    private val repository: NearbyRepository,
) {
    /**
     * For a known location, each call creates a new UvIndexLambda holding this state, and every
     * refresh value, starting with the seeded false, yields a new UV flow.
     */
    suspend operator fun invoke(collector: FlowCollector<UvState>, state: LocationState) =
        collector.emitAll(
            when (state) {
                LocationState.LocationLoading -> flowOf(UvState.Loading)
                LocationState.ErrorLocation -> flowOf(UvState.NoUv)
                LocationState.NoLocation -> flowOf(UvState.NoUv)
                is LocationState.LocationData ->
                    repository.refreshForecastDataSource.refresh
                        .onStart { UvIndexInitialEmitter()(this) }
                        .flatMapMerge(transform = UvIndexLambda(repository, state)::createFlow)
            },
        )
}

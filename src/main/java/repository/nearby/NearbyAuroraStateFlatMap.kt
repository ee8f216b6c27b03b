/*
 * Turns one location state into aurora states and forwards all of them to the collector. The
 * loading, error and no-location states each yield exactly one fixed state.
 */
package repository.nearby

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import app.aurora.AuroraState
import app.location.LocationState

/** Body of the flatMapLatest over the location state, emitting the aurora state. */
private suspend fun FlowCollector<AuroraState>.NearbyAuroraStateFlatMap(
    locationState: LocationState,
    repository: NearbyRepository,
) {
            // For a known location the refresh signal drives the result. The start hook runs
            // before the first refresh value. flatMapMerge starts one aurora flow per refresh
            // value and runs them concurrently, without cancelling earlier ones.
            val flow = when (locationState) {
                LocationState.LocationLoading -> flowOf(AuroraState.Loading)
                LocationState.ErrorLocation, LocationState.NoLocation ->
                    flowOf(AuroraState.Failed)

                is LocationState.LocationData -> repository.refreshForecastDataSource.refresh
                    .onStart { AuroraLoadingLambda()(this) }
                    .flatMapMerge { newData ->
                        AuroraLocationFlow(locationState, repository).auroraFlowFor(newData)
                    }
            }
            emitAll(flow)
}

/*
 * Turns one location state into paired sun and moon states and forwards them to the collector.
 * Without usable location data, both halves of the pair share one state, either Loading or Failed.
 */
package repository.nearby

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import app.location.LocationState
import astro.ui.MoonState
import astro.ui.SunState

/** Body of the flatMapLatest over the location state, emitting the sun and moon states. */
private suspend fun FlowCollector<Pair<SunState, MoonState>>.NearbyCelestialStateFlatMap(
    locationState: LocationState,
    repository: NearbyRepository,
) {
            // A known location follows the refresh signal. The initial emitter runs before any
            // refresh value. Each refresh value then starts its own celestial flow, which
            // flatMapMerge runs alongside the earlier ones.
            val flow = when (locationState) {
                LocationState.LocationLoading -> flowOf(Pair(SunState.Loading, MoonState.Loading))
                LocationState.ErrorLocation, LocationState.NoLocation ->
                    flowOf(Pair(SunState.Failed, MoonState.Failed))

                is LocationState.LocationData -> repository.refreshForecastDataSource.refresh
                    .onStart { CelestialInitialEmitter(this) }
                    .flatMapMerge { newData ->
                        CelestialLocationFlow(locationState, repository).celestialFlowFor(newData)
                    }
            }
            // emitAll suspends until the chosen flow completes and forwards every value in order.
            emitAll(flow)
}

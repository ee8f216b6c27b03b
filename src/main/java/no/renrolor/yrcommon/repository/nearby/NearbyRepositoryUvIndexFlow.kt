/*
 * Produces UVIndexBO values for a Location into the given collector, and restarts the load on each
 * refresh signal once the location is resolved.
 */
package no.renrolor.yrcommon.repository.nearby

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart

import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.bo.uvIndex.UVIndexBO

internal suspend fun NearbyRepository.uvIndexFlow(
    flow: FlowCollector<UVIndexBO>,
    locationInputState: Location,
) = flow.emitAll(
    when (locationInputState) {
        Location.LocationLoading -> flowOf(UVIndexBO.Loading)
        // Unlike the aurora and tide flows, an unusable location yields NoUV rather than a failure
        // value.
        Location.ErrorLocation, Location.NonExistingLocation, Location.NoLocation -> flowOf(
            UVIndexBO.NoUV
        )

        is Location.LocationBO -> {
            // The false seed loads once immediately. Each refresh cancels the earlier load and
            // starts a new one.
            refreshForecastDataSource.refreshFlow
                .onStart { emit(false) }
                .flatMapLatest {
                    // The current continuation c goes straight to UvIndexFlowSuspendLambda, which
                    // either returns the Flow at once or suspends and later resumes c with it.
                    suspendCoroutineUninterceptedOrReturn<Flow<UVIndexBO>> { c -> UvIndexFlowSuspendLambda(this, locationInputState)(it, c) }
                }
        }
    }
)

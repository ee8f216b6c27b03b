/*
 * Maps a Location state onto TideBOModel values in the supplied collector. A loading location
 * gives Loading once, unusable ones give TideFailed once, and a LocationBO builds a new
 * LocationTideLambda for every refresh value and forwards the flow it returns.
 */
package no.renrolor.yrcommon.repository.nearby

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart

import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.bo.tide.TideBOModel

internal suspend fun NearbyRepository.tideFlow(
    flow: FlowCollector<TideBOModel>,
    locationInputState: Location,
) = flow.emitAll(
    when (locationInputState) {
        Location.LocationLoading -> flowOf(TideBOModel.Loading)
        // The order of these three states does not matter, since any of them ends the stream after
        // one TideFailed.
        Location.NoLocation, Location.ErrorLocation, Location.NonExistingLocation -> flowOf(
            TideBOModel.TideFailed
        )

        is Location.LocationBO -> {
            // The seeded false runs the tide load right away. Each later refresh value cancels
            // the older load and starts another.
            refreshForecastDataSource.refreshFlow
                .onStart { emit(false) }
                .flatMapLatest { isGPS ->
                    LocationTideLambda(
                        selectedLocation = locationInputState,
                        repository = this
                    )(isGPS)
                }
        }
    }
)

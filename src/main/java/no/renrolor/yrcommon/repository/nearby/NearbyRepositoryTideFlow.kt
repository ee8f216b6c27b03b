package no.renrolor.yrcommon.repository.nearby

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapMerge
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
        // Every state without a usable location ends in a single TideFailed value.
        Location.NoLocation, Location.ErrorLocation, Location.NonExistingLocation -> flowOf(
            TideBOModel.TideFailed
        )

        is Location.LocationBO -> {
            // The seeded false runs the tide merge right away. Each later refresh value starts
            // another merge concurrently, and older ones are not cancelled.
            refreshForecastDataSource.refreshFlow
                .onStart { emit(false) }
                .flatMapMerge { isGPS ->
                    LocationTideLambda(
                        selectedLocation = locationInputState,
                        repository = this
                    )(isGPS)
                }
        }
    }
)

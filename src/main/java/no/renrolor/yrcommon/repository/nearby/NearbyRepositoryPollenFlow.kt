package no.renrolor.yrcommon.repository.nearby

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart

import no.renrolor.yr.domain.bo.pollen.PollenBO
import no.renrolor.yr.domain.bo.selectedlocation.location.Location

internal suspend fun NearbyRepository.pollenFlow(
    flow: FlowCollector<PollenBO>,
    locationInputState: Location,
) = flow.emitAll(when (locationInputState) {
    Location.LocationLoading -> flowOf(PollenBO.Loading)
    Location.ErrorLocation, Location.NonExistingLocation, Location.NoLocation -> flowOf(PollenBO.PollenFailed)
    is Location.LocationBO -> {
        // Without the initial false, no pollen data would load until the first refresh signal.
        // Each refresh cancels the load still in progress.
        refreshForecastDataSource.refreshFlow
            .onStart { emit(false) }
            .flatMapLatest { result ->
                LocationPollenLambda(locationInputState, this)(result)
            }
    }
})

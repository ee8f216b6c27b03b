package no.renrolor.yrcommon.repository.nearby

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart

import no.renrolor.yr.domain.bo.airpollution.PollutionBO
import no.renrolor.yr.domain.bo.selectedlocation.location.Location

internal suspend fun NearbyRepository.airPollutionFlow(
    flow: FlowCollector<PollutionBO>,
    locationInputState: Location,
) = flow.emitAll(
    when (locationInputState) {
        Location.LocationLoading -> flowOf(PollutionBO.Loading)
        Location.ErrorLocation, Location.NonExistingLocation, Location.NoLocation -> flowOf(
            PollutionBO.AirPollutionFailed
        )

        is Location.LocationBO -> {
            // Emitting false on start triggers the first load immediately. Each refresh cancels
            // the load still in progress and starts a new one.
            refreshForecastDataSource.refreshFlow
                .onStart { emit(false) }
                .flatMapLatest { result ->
                    AirPollutionLambda(locationInputState, this)(result)
                }
        }
    }
)

package repository.nearby

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import location.GeoPoint
import app.location.LocationState
import feature.station.ObservationState
import pollen.model.PollenState
import resource.Resource

/**
 * Nearby repository covering observations and pollen for the current location.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class NearbyRepository(
    private val dataSource: NearbyDataSource,
    private val observationMapper: ObservationsMapper,
    private val pollenDataSource: PollenDataSource,
) {
    /**
     * Each access builds a new PollenMapper, so no mapper state is kept between results.
     */
    private val pollenMapper get() = PollenMapper()

    private fun getObservations(point: GeoPoint, forceRefresh: Boolean) =
        dataSource.getObservations(point, forceRefresh)

    /**
     * Each new location state cancels the loading for the previous one, so only the latest
     * location's pollen is emitted.
     */
    fun locationPollen(
        locationState: Flow<LocationState>,
        refreshRequests: Flow<Boolean>,
    ): Flow<PollenState> =
        locationState.flatMapLatest { state ->
            if (state !is LocationState.LocationData) {
                flowOf(PollenState.Unavailable)
            } else {
                // A new refresh request cancels the pollen load still in progress and starts
                // another.
                refreshRequests
                    // The first load is never forced.
                    .onStart { emit(false) }
                    .flatMapLatest { forceRefresh ->
                        if (!state.showsPollen) {
                            flowOf(PollenState.Unavailable)
                        } else {
                            // Loading and Success map through; any other result, such as a
                            // failure, becomes Unavailable.
                            pollenDataSource.getPollenForecast(state.location, forceRefresh)
                                .map { result ->
                                    when (result) {
                                        is Resource.Loading -> PollenState.Loading
                                        is Resource.Success -> pollenMapper.map(result.data)
                                        else -> PollenState.Unavailable
                                    }
                                }
                        }
                    }
            }
        }

    /**
     * Missing location data, or observations being turned off, yields ObservationFailed rather
     * than a loading state.
     */
    fun locationObservations(
        locationState: Flow<LocationState>,
        refreshRequests: Flow<Boolean>,
    ): Flow<ObservationState> =
        locationState.flatMapLatest { state ->
            if (state !is LocationState.LocationData) {
                flowOf(ObservationState.ObservationFailed)
            } else {
                // Without this start value nothing would load until the first refresh request
                // arrived; the first load is never forced.
                refreshRequests
                    .onStart { emit(false) }
                    .flatMapLatest { forceRefresh ->
                        if (!state.showsObservations) {
                            flowOf(ObservationState.ObservationFailed)
                        } else {
                            getObservations(state.location, forceRefresh)
                                .map { observations -> observationMapper.map(observations, state) }
                        }
                    }
            }
        }
}

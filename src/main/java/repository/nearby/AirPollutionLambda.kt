package repository.nearby

import app.location.LocationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.airquality.AirPollutionState

/**
 * Builds the [AirPollutionState] flow for a location, or a failed state when the location has
 * no air quality data.
 */
internal class AirPollutionLambda(
    private val location: LocationState.LocationData,
    private val repository: NearbyRepository,
) {

    /**
     * Without air quality data no request is made; the flow emits one failed state and completes.
     */
    suspend fun createFlow(forceRefresh: Boolean): Flow<AirPollutionState> = if (location.hasAirPollution()) {
        // forceRefresh is passed through to the service unchanged.
        val raw = repository.nearbyService.getAirPollutionFlow(location.parentPath, forceRefresh)
        AirPollutionFlow(raw, repository)
    } else {
        flowOf<AirPollutionState>(AirPollutionState.AirPollutionFailed)
    }
}

/*
 * Builds a location's UV state flow by fetching its forecast flow from the common forecast
 * repository and wrapping it in UvIndexFlow, which maps each state.
 */
package repository.nearby

import app.location.LocationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import uv.UvState

/**
 * Builds the [UvState] flow for a location from its forecast.
 */
internal class UvIndexLambda(
    private val repository: NearbyRepository,
    private val locationData: LocationState.LocationData,
) {

    suspend fun createFlow(invalidateCache: Boolean): Flow<UvState> {
        val forecastRepository = repository.forecastCommonRepository
        val source =
            forecastRepository.getForecastFlow(locationData.parentPath, invalidateCache, locationData.firstDescription)
        // onStart runs the emitter ahead of the forecast's own values on every collection.
        val startedSource = source.onStart { ForecastLoadingStateEmitter()(this) }
        return UvIndexFlow(startedSource, repository)
    }
}

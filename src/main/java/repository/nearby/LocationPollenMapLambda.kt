/*
 * Maps one refresh value to the pollen flow for a location and serves as the flatMapMerge
 * transform in PollenStateFlatMapLatest.
 */
package repository.nearby

import app.location.LocationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import pollen.model.PollenState
import ui.state.UiState

/** Pollen states for the location, loaded again on each refresh value. */
internal class LocationPollenMapLambda(
    private val location: LocationState.LocationData,
    private val repository: NearbyRepository,
) : suspend (Boolean) -> Flow<PollenState> {
    /**
     * A location without pollen gets PollenFailed with no request made; otherwise forceRefresh
     * goes to the service, and any UiState other than Loading or Success becomes PollenFailed.
     */
    override suspend fun invoke(forceRefresh: Boolean): Flow<PollenState> =
        if (!location.hasPollen()) flowOf(PollenState.PollenFailed)
        else repository.nearbyService.getPollenFlow(location.parentPath, forceRefresh).map { result ->
            when (result) {
                is UiState.Loading -> PollenState.Loading
                is UiState.Success -> repository.pollenMapper.map(result.data)
                else -> PollenState.PollenFailed
            }
        }
}

/*
 * Picks an aurora state flow for a location, either mapping the repository's fetched aurora states
 * or falling back to a single Failed value.
 */
package repository.nearby

import app.aurora.AuroraState
import app.location.LocationState.LocationData
import app.location.LocationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class AuroraLocationFlow(
    private val location: LocationState,
    private val repository: NearbyRepository,
) {
    fun auroraFlowFor(locationAvailable: Boolean): Flow<AuroraState> {
        // The location must be LocationData; any other state makes this cast throw before anything
        // is fetched.
        val data = location as LocationData
        return if (data.hasAurora())
            AuroraMappingFlow(
                repository.fetchAurora(data.parentPath, locationAvailable),
                repository,
            )
        else
            flowOf(AuroraState.Failed)
    }
}

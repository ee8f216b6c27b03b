/*
 * Builds the sun and moon state flow for a location from the repository's single-day celestial
 * events fetch, always wrapped in a mapping flow.
 */
package repository.nearby

import app.location.LocationState.LocationData
import app.location.LocationState
import astro.ui.MoonState
import astro.ui.SunState
import kotlinx.coroutines.flow.Flow

internal class CelestialLocationFlow(
    private val location: LocationState,
    private val repository: NearbyRepository,
) {
    fun celestialFlowFor(locationAvailable: Boolean): Flow<Pair<SunState, MoonState>> {
        // Throws if the location is not LocationData.
        val data = location as LocationData
        return CelestialMappingFlow(
            repository.fetchCelestialEventsSingleDay(data.parentPath, locationAvailable),
            repository,
        )
    }
}

/*
 * Exposes a location's pollen forecast as a flow of PollenBO. It reads repository.nearbyService
 * only when the location has pollen, turning each DataResult into a loading, mapped or failed
 * state.
 */
package no.renrolor.yrcommon.repository.nearby

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.pollen.PollenBO
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.dto.PollenForecastWrapperDto

internal class LocationPollenLambda(
    private val selectedLocation: Location,
    private val repository: NearbyRepository,
) {
    suspend operator fun invoke(isOngoingTrip: Boolean) : Flow<PollenBO> =
        if ((selectedLocation as Location.LocationBO).hasPollen()) {
            repository.nearbyService.getPollenFlow(selectedLocation.getLocationId(), isOngoingTrip).map {
                // Loading becomes PollenBO.Loading, and Success data is cast to
                // PollenForecastWrapperDto and passed to pollenMapper. Any other result becomes
                // PollenFailed.
                when (it) {
                    is DataResult.Loading -> PollenBO.Loading
                    is DataResult.Success -> repository.pollenMapper.map(it.data as PollenForecastWrapperDto)
                    else -> PollenBO.PollenFailed
                }
            }
        } else {
            // This is a single-value flow that completes right after emitting.
            flowOf(PollenBO.PollenFailed)
    }
}

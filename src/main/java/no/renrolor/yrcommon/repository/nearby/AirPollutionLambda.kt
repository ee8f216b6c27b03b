/*
 * Builds the air-pollution stream for the selected location. A location without air pollution gets
 * a single AirPollutionFailed value, and any other location gets the repository's air-pollution
 * data as a mapped flow.
 */
package no.renrolor.yrcommon.repository.nearby

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import no.renrolor.yr.domain.bo.airpollution.PollutionBO
import no.renrolor.yr.domain.bo.selectedlocation.location.Location

class AirPollutionLambda(
    private val selectedLocation: Location,
    private val repository: NearbyRepository,
) {
    suspend operator fun invoke(shouldRefresh: Boolean): Flow<PollutionBO> =
        with(selectedLocation as Location.LocationBO) {
            // This return sits inside the inline with block, so it leaves invoke itself. The cast
            // above throws ClassCastException if selectedLocation is not a LocationBO.
            if (!this.hasAirPollution()) return flowOf(PollutionBO.AirPollutionFailed)
            return AirPollutionMappedFlow(
                sourceFlow = repository.nearbyService.getAirPollutionFlow(this.getLocationId(), shouldRefresh),
                repository = repository,
            )
        }
}

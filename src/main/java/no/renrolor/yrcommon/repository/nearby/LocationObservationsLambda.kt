/*
 * Builds a flow of ObservationBOModel for the selected location. It emits a single
 * ObservationFailed when the location has no observations, and otherwise maps each repository
 * emission through LocationObservationsMapper.
 */
package no.renrolor.yrcommon.repository.nearby

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import no.renrolor.yr.domain.bo.observation.ObservationBOModel
import no.renrolor.yr.domain.bo.selectedlocation.location.Location

internal class LocationObservationsLambda(
    private val selectedLocation: Location,
    private val repository: NearbyRepository,
) {
    suspend operator fun invoke(isOngoingTrip: Boolean): Flow<ObservationBOModel> {
        // The cast requires a Location.LocationBO, and any other subtype throws here; it also
        // smart-casts selectedLocation for getLocationId below.
        return if (!(selectedLocation as Location.LocationBO).hasObservations()) {
            flowOf(ObservationBOModel.ObservationFailed)
        } else {
            repository.getObservation(selectedLocation.getLocationId(), isOngoingTrip).map {
                // A new mapper is built for each emitted value.
                LocationObservationsMapper(selectedLocation, repository).invoke(it)
            }
        }
    }
}

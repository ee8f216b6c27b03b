/*
 * Produces a flow of TideBOModel for the selected location. It emits a single TideFailed when the
 * location has no tide data, and otherwise converts each repository tide result as it arrives.
 */
package no.renrolor.yrcommon.repository.nearby

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.bo.tide.TideBOModel
import no.renrolor.yr.domain.dto.TideForecastWrapperDto

internal class LocationTideLambda(
    private val selectedLocation: Location,
    private val repository: NearbyRepository,
) {
    suspend operator fun invoke(isOngoingTrip: Boolean): Flow<TideBOModel> {
        // Casting to Location.LocationBO is required for hasTide and lets getLocationId below
        // compile; another Location subtype throws here.
        return if (!(selectedLocation as Location.LocationBO).hasTide()) {
            flowOf(TideBOModel.TideFailed)
        } else {
            repository.getTide(selectedLocation.getLocationId(), isOngoingTrip).map {
                // Results that are neither Loading nor Success become TideFailed.
                when (it) {
                    is DataResult.Loading -> TideBOModel.Loading
                    is DataResult.Success -> repository.tideMapper.map(it.data as TideForecastWrapperDto)
                    else -> TideBOModel.TideFailed
                }
            }
        }
    }
}

package no.renrolor.yrcommon.repository.location

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationErrorBO
import no.renrolor.yrcommon.datasource.currentlocation.SelectedLocationDataSource

/**
 * The selected location's error state (written for LocationErrorViewModel: no file held it): a location the
 * API no longer knows is NonExistingError, one that failed to load is Error, every other state None.
 */
@Singleton
class LocationErrorRepository @Inject constructor(
    selectedLocationDataSource: SelectedLocationDataSource
) {
    val locationErrorRepository: Flow<LocationErrorBO> = selectedLocationDataSource.selectedLocationFlow.map {
        when (it) {
            Location.ErrorLocation -> LocationErrorBO.Error
            Location.NonExistingLocation -> LocationErrorBO.NonExistingError
            else -> LocationErrorBO.None
        }
    }
}

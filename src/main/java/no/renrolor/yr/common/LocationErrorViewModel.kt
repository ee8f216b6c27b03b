/*
 * Exposes the repository's location error to the UI as a StateFlow that starts as None.
 */
package no.renrolor.yr.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationErrorBO
import no.renrolor.yrcommon.repository.location.LocationErrorRepository

class LocationErrorViewModel @Inject constructor(
    locationErrorRepository: LocationErrorRepository
) : ViewModel() {

    /**
     * The upstream stays collected for five seconds after the last subscriber leaves, so brief
     * gaps such as configuration changes do not restart it.
     */
    val locationError: StateFlow<LocationErrorBO> = locationErrorRepository.locationErrorRepository
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), LocationErrorBO.None)
}

/*
 * Holds the selected location flow as a StateFlow that starts as false.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location.repository.SelectedLocationState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class LocationErrorViewModel(locationErrorRepository: SelectedLocationState) : ViewModel() {
    /**
     * WhileSubscribed(5000) keeps collecting for five seconds after the last subscriber leaves, so
     * a brief gap does not restart the upstream.
     */
    val locationError =
        locationErrorRepository.selectedLocationFlow.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            false
        )
}

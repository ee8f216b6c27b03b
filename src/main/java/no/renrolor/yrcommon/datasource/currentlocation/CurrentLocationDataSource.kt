/*
 * Keeps the selected location in two observable holders: a legacy LiveData carrying the raw
 * LocationForecast and a StateFlow carrying the mapped CurrentLocationBO. Both holders are private
 * and written only by setSelectedLocationDto, which updates them together, so observers of either
 * see the same selection.
 */
package no.renrolor.yrcommon.datasource.currentlocation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import no.renrolor.yr.domain.bo.currenlocation.CurrentLocationBO
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast

/**
 * Central source for current location and its selection state.
 * Flow is new, livedata is legacy
 */
@Singleton
class CurrentLocationDataSource @Inject constructor() {
    private val selectedLocationForecast: MutableLiveData<LocationForecast> =
        MutableLiveData<LocationForecast>()

    /**
     * Starts as NoLocationSelected, so collectors always get a value before any location is
     * chosen.
     */
    private val mutableSelectedLocationFlow =
        MutableStateFlow<CurrentLocationBO>(CurrentLocationBO.NoLocationSelected)

    @Deprecated("Use flow")
    val selectedLocation: LiveData<LocationForecast>
        get() = selectedLocationForecast

    val selectedLocationFlow: StateFlow<CurrentLocationBO> = mutableSelectedLocationFlow

    /**
     * Set current location from dto.
     */
    fun setSelectedLocationDto(locationForecast: LocationForecast?) {
        // postValue delivers on the main thread later, so the flow may update first; null is
        // passed through here, while the flow gets NoLocationSelected instead.
        selectedLocationForecast.postValue(locationForecast)
        if (locationForecast != null) {
            mutableSelectedLocationFlow.value = CurrentLocationMapper.map(locationForecast)
        } else {
            mutableSelectedLocationFlow.value = CurrentLocationBO.NoLocationSelected
        }
    }
}

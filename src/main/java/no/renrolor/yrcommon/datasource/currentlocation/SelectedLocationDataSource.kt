/*
 * Keeps the selected location as a state flow that starts as LocationLoading. Callers pass a
 * location DTO, which is mapped with the current unit setting and published, and its id is then
 * saved to settings.
 */
package no.renrolor.yrcommon.datasource.currentlocation

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yrcommon.datasource.settings.SettingsDataSource
import no.renrolor.yrcommon.mapper.location.LocationMapper

@Singleton
class SelectedLocationDataSource @Inject constructor(
    private val locationMapper: LocationMapper,
    private val settingsDataSource: SettingsDataSource
) {

    private val mutableSelectedLocationFlow: MutableStateFlow<Location> =
        MutableStateFlow(Location.LocationLoading)


    val selectedLocationFlow: StateFlow<Location>
        get() = mutableSelectedLocationFlow


    suspend fun setSelectedLocationDto(
        locationDto: LocationDto?,
        isGeoLocation: Boolean = false,
        isDeleted: Boolean = false
    ) {

        // A null DTO publishes NonExistingLocation if the caller flags it as deleted, otherwise
        // ErrorLocation, and leaves settings untouched.
        if (locationDto == null) {
            if (isDeleted) {
                mutableSelectedLocationFlow.value = Location.NonExistingLocation
            } else {
                mutableSelectedLocationFlow.value = Location.ErrorLocation
            }
            return
        }

        // Reads only the current unit value, so a later unit change does not remap this location.
        val unitSetting = settingsDataSource.unitFlow.first()
        val bo = locationMapper.map(locationDto, unitSetting, isGeoLocation)
        mutableSelectedLocationFlow.value = bo
        settingsDataSource.setSelectedLocation(bo.getLocationId())
    }

}

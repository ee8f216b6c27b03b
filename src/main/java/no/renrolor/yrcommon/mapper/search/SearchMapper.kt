/*
 * Turns an optional search response into a list of locations by delegating to LocationMapper,
 * passing the user's unit settings and an optional current location.
 */
package no.renrolor.yrcommon.mapper.search

import javax.inject.Inject

import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.domain.dto.SearchDto
import no.renrolor.yrcommon.mapper.location.LocationMapper

class SearchMapper @Inject constructor(
    private val locationMapper: LocationMapper,
) {
    fun map(
        searchDto: SearchDto?,
        unitSettings: SettingsBO.CategoryUnitSetting,
        currentLocation: Location.LocationBO? = null
    ): List<Location> {
        // A null response, a null locations field and a null result from LocationMapper all give
        // an empty list, so callers never receive null.
        if (searchDto == null) return emptyList()
        if (searchDto.locations == null) return emptyList()
        return locationMapper.mapFromSearchToListOfLocations(
            searchDto = searchDto,
            currentLocation = currentLocation,
            unitSetting = unitSettings
        ) ?: emptyList()
    }
}

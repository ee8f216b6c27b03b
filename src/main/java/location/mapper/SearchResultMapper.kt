package location.mapper

import app.location.LocationState
import mapper.LocationMapper
import searchmodel.SearchLocation as SearchResult
import app.settings.CategoryUnitSetting
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.SearchDto

internal class SearchResultMapper(
    private val locationMapper: LocationMapper
) {

    fun mapSearch(
        searchDto: SearchDto,
        units: CategoryUnitSetting,
        currentLocation: LocationState.LocationData? = null
    ): List<SearchResult> {
        // A null search result or null location list at either level gives an empty list rather
        // than failing.
        return searchDto.locations?.locations?.map { locationDto -> mapLocation(locationDto, units, currentLocation) } ?: emptyList()
    }

    fun mapLocation(
        locationDto: LocationDto,
        units: CategoryUnitSetting,
        currentLocation: LocationState.LocationData? = null
    ): SearchResult {
        val mappedLocation = locationMapper.toModel(locationDto, units, currentLocation = currentLocation)
        return SearchResult(
            locationId = mappedLocation.parentPath,
            name = mappedLocation.name,
            subtitle = formatName(mappedLocation),
            distance = mappedLocation.distanceText
        )
    }

    /**
     * Missing parts become empty strings, so the comma is always present. For example, a null
     * region with elevation "12 m" gives ", 12 m".
     */
    private fun formatName(mappedLocation: LocationState.LocationData) =
        (mappedLocation.regionInfo ?: "") + ", " + (mappedLocation.elevationLabel ?: "")
}

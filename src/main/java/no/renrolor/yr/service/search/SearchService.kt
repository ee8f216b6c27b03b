/*
 * Contract for finding locations by name or by coordinates.
 */
package no.renrolor.yr.service.search

import io.reactivex.Single
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.SearchDto

interface SearchService {
    fun searchForLocationByName(locationName: String, language: String, ): Single<List<LocationDto>>
    /**
     * Coordinates are passed as strings that default to empty, while accuracy is required and has
     * no default.
     */
    fun searchForLonLatLocation(
        lon: String = "",
        lat: String = "",
        language: String,
        accuracy: Int,
        ): Single<SearchDto>
}

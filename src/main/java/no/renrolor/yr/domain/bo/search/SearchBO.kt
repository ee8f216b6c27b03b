/*
 * Closed set of search outcomes; being sealed, a when over SearchBO can cover every case without
 * an else branch.
 */
package no.renrolor.yr.domain.bo.search

import no.renrolor.yr.domain.bo.selectedlocation.location.Location

sealed interface SearchBO {

    data object NoResult : SearchBO
    data object NoNetwork : SearchBO
    data object Failed : SearchBO

    data object Loading : SearchBO
    /**
     * Unlike Search, this also carries a geoLocationEnabled flag alongside its locations.
     */
    data class LastSearched(
        val locations: List<Location>,
        val geoLocationEnabled: Boolean,
    ) : SearchBO
    data class Search(
        val locations: List<Location>,
    ) : SearchBO
}

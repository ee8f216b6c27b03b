/*
 * Wraps a clicked location id in SearchIntent.SearchItemClicked and passes it to the search intent
 * callback, so it can serve as a row's click handler.
 */
package no.renrolor.yr.search

import no.renrolor.yr.domain.bo.search.SearchIntent
import location.LocationId

internal class PlainLocationClickHandler(
    private val searchIntent: (SearchIntent) -> Unit
) : (LocationId) -> Unit {
    override fun invoke(locationId: LocationId) {
        searchIntent.invoke(SearchIntent.SearchItemClicked(locationId))
    }
}

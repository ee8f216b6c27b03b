/*
 * Fills a lazy list with a search-result header and then one row per location, where clicking a
 * row sends a SearchItemClicked intent.
 */
package no.renrolor.yr.search

import androidx.compose.foundation.lazy.LazyListScope
import no.renrolor.yr.domain.bo.search.SearchBO
import no.renrolor.yr.domain.bo.search.SearchIntent
import no.renrolor.yr.domain.bo.selectedlocation.location.Location

internal class LazyColumnLocationsContent(
    private val locations: List<Location>,
    private val searchBO: SearchBO,
    private val onNearbyClick: () -> Unit,
    private val searchIntent: (SearchIntent) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        // The header goes in first so it sits above every location row, and searchBO must be
        // SearchBO.LastSearched because the header casts it to that type.
        lazyColumn.item(
            content = SearchResultHeaderItem(searchBO, onNearbyClick)
        )

        with(lazyColumn) {
            val items = locations
            val searchIntent = searchIntent
            val contentType = NullContentType
            // With key = null, Compose keys each row by its position, and every row's content type
            // comes out null.
            items(
                count = items.size,
                key = null,
                contentType = ItemContentTypeLookup(contentType, items),
                itemContent = LocationItemContent(items, searchIntent, locations)
            )
        }
    }
}

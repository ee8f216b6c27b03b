/*
 * Fills a lazy list with one row per location and no header, where clicking a row sends a
 * SearchItemClicked intent.
 */
package no.renrolor.yr.search

import androidx.compose.foundation.lazy.LazyListScope
import no.renrolor.yr.domain.bo.search.SearchIntent
import no.renrolor.yr.domain.bo.selectedlocation.location.Location

internal class PlainLazyColumnLocations(
    private val locations: List<Location>,
    private val searchIntent: (SearchIntent) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        with(lazyColumn) {
            val items = locations
            val searchIntent = searchIntent
            val contentType = PlainNullContentType
            // Passing key = null makes Compose key each row by its position, and every row's
            // content type comes out null.
            items(
                count = items.size,
                key = null,
                contentType = PlainItemContentTypeLookup(contentType, items),
                itemContent = PlainLocationItemContent(items, searchIntent, locations)
            )
        }
    }
}

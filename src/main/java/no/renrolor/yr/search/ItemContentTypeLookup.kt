/*
 * Adapts a per-location content-type function into an index lookup by reading the location at that
 * list position.
 */
package no.renrolor.yr.search

import no.renrolor.yr.domain.bo.selectedlocation.location.Location

class ItemContentTypeLookup(
    private val contentType: (Location) -> Any?,
    private val items: List<Location>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}

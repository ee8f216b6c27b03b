/*
 * Adapts a per-location key function into an index lookup over a fixed location list.
 */
package no.renrolor.yr.search

import no.renrolor.yr.domain.bo.selectedlocation.location.Location

class PlainItemKeyLookup(
    private val key: (Location) -> Any,
    private val items: List<Location>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}

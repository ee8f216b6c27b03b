package no.renrolor.yr.feature.weatherwarnings.warnings.view

import no.renrolor.yr.domain.bo.warnings.WarningContent

/** Maps a lazy list index to the key of the item at that index. */
class WarningItemsKey(private val key: (Any?) -> Any, private val items: MutableList<WarningContent>) : (Int) -> Any {
    /**
     * The index must be within items; an out-of-range index throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}

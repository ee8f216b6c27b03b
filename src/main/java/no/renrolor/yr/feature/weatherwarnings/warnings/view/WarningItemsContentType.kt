package no.renrolor.yr.feature.weatherwarnings.warnings.view

import no.renrolor.yr.domain.bo.warnings.WarningContent

/** Maps a lazy list index to the content type of the item at that index. */
class WarningItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: MutableList<WarningContent>,
) :
    (Int) -> Any? {
    /**
     * Reads items on each call, so the index must be in range when invoked.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}

package no.renrolor.yr.feature.weatherwarnings.warnings.view

/** Default content type for warning list items: none. */
class WarningItemsDefaultContentType : (Any?) -> Any? {
    /**
     * Returns null for every item, so all items share a single content type.
     */
    override fun invoke(value: Any?): Nothing? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = WarningItemsDefaultContentType()
    }
}

package no.renrolor.yr.domain.bo.currenlocation.location

/**
 * Result of a location request: either a [YrLoc] or [NoResult].
 */
sealed interface YrLocation {
    /**
     * Coordinates are kept as strings, not numbers; acc is an Int.
     */
    data class YrLoc(val lon: String, val lat: String, val acc: Int) : YrLocation
    object NoResult : YrLocation
}

package app.location

/**
 * Distinguishes a default location from one obtained by geolocation.
 */
enum class LocationMode {
    /**
     * Reordering entries changes ordinals and the order compareTo gives.
     */
    DEFAULT,

    GEO_LOCATION
}

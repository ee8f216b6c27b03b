/*
 * Closed set of geolocation states; only Location carries a fix.
 */
package no.renrolor.yr.domain.bo.selectedlocation.location

sealed interface GeoLocation {
    data object NoGeoLocation : GeoLocation
    data object NoPermission : GeoLocation

    data object Loading : GeoLocation
    /**
     * Longitude comes before latitude, so positional arguments must follow that order.
     */
    data class Location(
        val longitude: Double,
        val latitude: Double,
        val accuracy: Float,
        val timeInMs: Long,
    ) : GeoLocation
}

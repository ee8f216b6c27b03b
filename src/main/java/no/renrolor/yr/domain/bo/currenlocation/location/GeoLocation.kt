/*
 * Models the location state as a closed set: no permission, loading, no location, or coordinates
 * with an accuracy value.
 */
package no.renrolor.yr.domain.bo.currenlocation.location

sealed interface GeoLocation {
    object NoPermission : GeoLocation
    data object Loading : GeoLocation
    object NoGeoLocation : GeoLocation
    data class Location(
        val longitude: Double,
        val latitude: Double,
        val accuracy: Float
    ) : GeoLocation
}

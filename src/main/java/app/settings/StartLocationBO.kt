/*
 * Holds the start location source, a geolocation flag and fixed locations, each an id with a name.
 */
package app.settings

import location.LocationId

data class StartLocationBO(
    val startLocation: LocationSource,
    val isGeoLocationOn: Boolean,
    val fixedLocations: List<FixedLocation>
) {
    data class FixedLocation(
        val locationId: LocationId,
        val name: String
    )
}

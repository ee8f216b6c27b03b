/*
 * Latitude/longitude pair with an accuracy that stays null unless given.
 */
package no.renrolor.yr.domain.bo.selectedlocation.location

data class LocationCoordinates(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float? = null
)

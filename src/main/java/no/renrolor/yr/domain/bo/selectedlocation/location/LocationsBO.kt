/*
 * Holds a nullable list of locations, which defaults to null rather than empty.
 */
package no.renrolor.yr.domain.bo.selectedlocation.location

data class LocationsBO(
    val locations: List<Location>? = null,
)

/*
 * Wraps an optional list of Location values, which may mix loading, empty and resolved cases.
 */
package no.renrolor.yr.domain.bo.currenlocation.location

data class LocationsBO(
    val locations: List<Location>? = null
)

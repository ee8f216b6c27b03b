/*
 * Holds visited and favorite location ids as Strings, plus a list of custom names for locations.
 */
package no.renrolor.yr.domain.dto.user

data class UserLocationsDto (
    val visited: List<String>,
    val favorites: List<String>,
    val customNames: List<CustomNameDto>
)

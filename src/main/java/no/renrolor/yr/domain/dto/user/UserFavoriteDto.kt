/*
 * Holds a single location id as a String, with no other data.
 */
package no.renrolor.yr.domain.dto.user

data class UserFavoriteDto (
    val locationId: String
)

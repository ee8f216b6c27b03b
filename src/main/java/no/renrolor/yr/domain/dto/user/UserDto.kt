/*
 * Groups a user's locations, options and creation time, with the time kept as a raw String.
 */
package no.renrolor.yr.domain.dto.user

data class UserDto (
    val locations: UserLocationsDto,
    val options: UserOptionsDto,
    val createdAt: String
)

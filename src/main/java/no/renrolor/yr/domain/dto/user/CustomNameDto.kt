/*
 * Pairs one location id with a custom name for that location, both non-null Strings.
 */
package no.renrolor.yr.domain.dto.user

data class CustomNameDto (
    val locationId: String,
    val name: String
)

/*
 * Wraps a list of CustomNameDto entries in one object, keeping their order and any duplicates.
 */
package no.renrolor.yr.domain.dto.user

data class CustomNamesDto (
    val customNames: List<CustomNameDto>
)

/*
 * Holds a list of visited entries as plain Strings, the same shape as UserLocationsDto.visited.
 */
package no.renrolor.yr.domain.dto.user

data class VisitedResponseDto (
    val visited: List<String>
)

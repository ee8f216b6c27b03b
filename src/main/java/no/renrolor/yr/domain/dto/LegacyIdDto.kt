/*
 * Pairs an id with a path; both default to empty, so it can be built with no arguments.
 */
package no.renrolor.yr.domain.dto

data class LegacyIdDto(
        val id: String = "",
        val path: String = ""
)

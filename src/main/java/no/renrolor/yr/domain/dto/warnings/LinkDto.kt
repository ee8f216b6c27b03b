/*
 * Holds one required href; WarningDto maps string keys to these.
 */
package no.renrolor.yr.domain.dto.warnings

data class LinkDto(
    val href: String
)

/*
 * Holds a warnings response: its status, optional named links and warning entries.
 */
package no.renrolor.yr.domain.dto.warnings

data class WarningsDto(val status: StatusDto, val link: Map<String, LinkDto>?, val warnings: List<WarningDto>)

/*
 * One severity option in a content block's dangerLevels; both flags default to false.
 */
package no.renrolor.yr.domain.dto.warnings

data class SeverityContentLevelDto(
    val severity: String,
    val description: String? = null,
    val selected: Boolean = false,
    val disabled: Boolean = false
)

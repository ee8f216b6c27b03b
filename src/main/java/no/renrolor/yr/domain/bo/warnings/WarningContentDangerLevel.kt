/*
 * One danger level in a severity block, with selected and disabled flags.
 */
package no.renrolor.yr.domain.bo.warnings

data class WarningContentDangerLevel(
    val severity: Severity,
    val description: String?,
    val selected: Boolean,
    val disabled: Boolean,
)

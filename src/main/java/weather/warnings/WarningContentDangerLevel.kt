/*
 * One step on a severity scale, flagged as selected or disabled.
 */
package weather.warnings

import no.renrolor.yr.domain.dto.Severity as AlertLevel

data class DangerLevel(
    val severity: AlertLevel,
    val description: String?,
    val selected: Boolean,
    val disabled: Boolean
)

/*
 * Immutable record of one weather warning with its severity, type, optional areas, ordered content
 * blocks and status flags.
 */
package weather.warnings

import no.renrolor.yr.domain.dto.Severity as AlertLevel

data class Warning(
    val shouldDisplay: Boolean,
    val title: String,
    val severity: AlertLevel,
    val type: WarningType,
    val areas: String?,
    val content: List<WarningContent>,
    val isExpired: Boolean,
    val isOngoing: Boolean
)

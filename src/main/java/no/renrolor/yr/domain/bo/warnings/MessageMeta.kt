/*
 * Describes one warning message: its titles, severity, event type, area and time window, with most
 * fields optional.
 */
package no.renrolor.yr.domain.bo.warnings

import java.time.LocalDateTime

/**
 * onset and effective keep text forms; onSet, effectiveLocal and expires hold the parsed times
 * that Warning checks.
 */
data class MessageMeta(
    val shortTitle: String?,
    val longTitle: String?,
    val severity: Severity,
    val eventType: EventType,
    val onset: String? = null,
    val onSet: LocalDateTime? = null,
    val effective: String,
    val effectiveLocal: LocalDateTime? = null,
    val expires: LocalDateTime? = null,
    val areas: String? = null,
    val label: String? = null
)

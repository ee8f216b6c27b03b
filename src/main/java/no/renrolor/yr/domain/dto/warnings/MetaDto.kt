package no.renrolor.yr.domain.dto.warnings

import no.renrolor.yr.domain.dto.EventTypeDto

/**
 * Only severity is required; eventType sits outside the constructor, so equals, hashCode, copy and
 * toString ignore it.
 */
data class MetaDto(
    val shortTitle: String? = null,
    val longTitle: String? = null,
    val severity: String,
    val onset: String? = null,
    val expires: String? = null,
    val effective: String? = null,
    val areas: List<String>? = null,
    val label: String? = null
) {
    // Falls back to Unknown when the field was left null, e.g. by deserialization
    var eventType: EventTypeDto? = EventTypeDto.Unknown
        get() = field ?: EventTypeDto.Unknown
}

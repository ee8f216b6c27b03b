/*
 * Holds initial celestial states and a list of events, and can be serialized without its transient
 * expiry date.
 */
package no.renrolor.yr.domain.dto

import java.io.Serializable

data class CelestialEventsDto(
    val initialStates: List<CelestialInitialStateDto>,
    val events: List<CelestialItemDto>,
) : Serializable {
    @Transient var expiresHeader: java.util.Date? = null
}

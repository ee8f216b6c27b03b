/*
 * Carries only the list of sun events, without the single-day extras.
 */
package no.renrolor.yr.domain.dto

data class CelestialEventsSunDto(
    val events: List<CelestialSunEventDto>
)

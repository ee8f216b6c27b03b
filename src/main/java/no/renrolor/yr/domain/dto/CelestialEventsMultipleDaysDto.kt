/*
 * Lists celestial data per day, each entry being a date with its sun events.
 */
package no.renrolor.yr.domain.dto

data class CelestialEventsMultipleDaysDto(
    val days: List<CelestialEventsDayDto>,
)

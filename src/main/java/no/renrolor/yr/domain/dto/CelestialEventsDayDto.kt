/*
 * Pairs one zoned date with that day's sun events.
 */
package no.renrolor.yr.domain.dto

import java.time.ZonedDateTime

data class CelestialEventsDayDto(
    val date: ZonedDateTime,
    val sun: CelestialEventsSunDto,
)

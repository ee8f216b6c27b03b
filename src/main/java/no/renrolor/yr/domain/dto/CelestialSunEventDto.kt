/*
 * Pairs one sun event type with the zoned time it occurs.
 */
package no.renrolor.yr.domain.dto

import java.time.ZonedDateTime

data class CelestialSunEventDto(
  val type: CelestialSunEventTypeDto,
  val time: ZonedDateTime,
)

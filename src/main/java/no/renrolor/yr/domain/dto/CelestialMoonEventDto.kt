/*
 * Holds one moonrise or moonset with its zoned time and an optional long azimuth label.
 */
package no.renrolor.yr.domain.dto

import java.time.ZonedDateTime

data class CelestialMoonEventDto(
  val type: CelestialMoonEventTypeDto,
  val time: ZonedDateTime,
  val azimuthLabelLong: String?,
)

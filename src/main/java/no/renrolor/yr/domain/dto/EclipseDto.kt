/*
 * Describes one eclipse by its type, zoned time and obscuration as a float.
 */
package no.renrolor.yr.domain.dto

import java.time.ZonedDateTime

data class EclipseDto(
  val type: EclipseTypeDto,
  val time: ZonedDateTime,
  val obscuration: Float,
)

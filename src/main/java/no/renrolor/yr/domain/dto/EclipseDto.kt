package no.renrolor.yr.domain.dto

import `j$`.time.ZonedDateTime

data class EclipseDto(
  val type: EclipseTypeDto,
  val time: ZonedDateTime,
  val obscuration: Float,
)

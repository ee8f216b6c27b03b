package no.renrolor.yr.domain.dto

import `j$`.time.ZonedDateTime

data class CelestialSunEventDto(
  val type: CelestialSunEventTypeDto,
  val time: ZonedDateTime,
)

/*
 * One nowcast time step; precipitation defaults to zero intensity, NONE phase.
 */
package no.renrolor.yr.domain.dto

import java.time.ZonedDateTime

data class NowcastPointDto(
    val time: ZonedDateTime,
    val precipitation: NowcastPrecipitationDto = NowcastPrecipitationDto()
)

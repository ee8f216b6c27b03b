/*
 * Holds one minute's sample: its time, the sun's state and an optional twilight label.
 */
package no.renrolor.yr.domain.dto

import java.time.ZonedDateTime

data class CelestialEventsSingleDayMinuteDto(
    val time: ZonedDateTime,
    val sun: CelestialEventsSingleDayMinuteSonDto,
    val twilight: String?
)

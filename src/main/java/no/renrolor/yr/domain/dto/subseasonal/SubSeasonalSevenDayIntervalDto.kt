/*
 * Pairs a start and end time with a list of day-interval records.
 */
package no.renrolor.yr.domain.dto.subseasonal

import java.time.ZonedDateTime

data class SubSeasonalSevenDayIntervalDto(
    val start: ZonedDateTime,
    val end: ZonedDateTime,
    val dayIntervals: List<SubSeasonalDayIntervalDto>
)

package no.renrolor.yr.domain.dto.subseasonal

import java.time.ZonedDateTime

import no.renrolor.yr.domain.dto.StatusDto

/**
 * Top-level DTO for the sub-seasonal forecast.
 */
data class SubSeasonalForecastDto(
    val status: StatusDto,
    val sevenDayIntervals: List<SubSeasonalSevenDayIntervalDto>,
    val weekNumbers: List<Int>,
    val updated: ZonedDateTime
)

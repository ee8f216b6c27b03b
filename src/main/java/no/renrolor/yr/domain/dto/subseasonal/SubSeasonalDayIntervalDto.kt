/*
 * Carries one day's sub-seasonal forecast values as an immutable record, grouped by the blank
 * lines into temperature, precipitation and probability fields.
 */
package no.renrolor.yr.domain.dto.subseasonal

import java.time.ZonedDateTime

/**
 * Temperature extremes carry 10th and 90th percentile bounds, while precipitation amount spans
 * five percentiles from 10 to 90.
 */
data class SubSeasonalDayIntervalDto(
    val time: ZonedDateTime,

    val airTemperatureMax: Float,
    val airTemperatureMaxPercentile10: Float,
    val airTemperatureMaxPercentile90: Float,

    val airTemperatureMin: Float,
    val airTemperatureMinPercentile10: Float,
    val airTemperatureMinPercentile90: Float,

    val precipitationAmount10Percentile: Float,
    val precipitationAmount25Percentile: Float,
    val precipitationAmount50Percentile: Float,
    val precipitationAmount75Percentile: Float,
    val precipitationAmount90Percentile: Float,

    val probabilityOfFrost: Float,
    val probabilityOfPrecipitation: Float,
    val probabilityOfHeavyPrecipitation: Float
)

/*
 * One aurora forecast interval from start to end, with Kp index, aurora value, condition and
 * sunlight; symbol codes, cloud description and cloud cover may be null.
 */
package no.renrolor.yr.domain.dto

import java.time.ZonedDateTime

data class AuroraForecastIntervalDto(
    val start: ZonedDateTime,
    val end: ZonedDateTime,
    val kpIndex: Int,
    val auroraValue: Float,
    val condition: ConditionDto,
    val sunlight: SunlightDto,
    val symbolCode: String?,
    val symbolCode6Hour: String?,
    val cloudCoverDescription: String?,
    val cloudCover: CloudCoverAuroraDto? = null
)

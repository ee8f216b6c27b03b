/*
 * One precipitation observation: optional zoned timestamp and value.
 */
package no.renrolor.yr.domain.dto

import java.time.ZonedDateTime

data class ObservedPrecipitationDto(
    val time: ZonedDateTime? = null,
    val value: Float? = null
)

/*
 * One temperature observation: nullable zoned timestamp and value.
 */
package no.renrolor.yr.domain.dto

import java.time.ZonedDateTime

data class ObservedTemperatureDto(
    val time: ZonedDateTime? = null,
    val value: Float? = null
)

/*
 * One water temperature reading for a location. Every field except location is optional and
 * defaults to null.
 */
package no.renrolor.yr.domain.dto

import java.time.ZonedDateTime

data class WaterTemperatureDto(
    val location: LocationDto,
    val temperature: Float? = null,
    val time: ZonedDateTime? = null,
    val source: Int? = null,
    val sourceDisplayName: String? = null,
    val distanceFromLocation: Float? = null,
)

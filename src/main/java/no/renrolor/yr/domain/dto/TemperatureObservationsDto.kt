/*
 * Groups the observed max, min and interval temperatures with from and to strings, all nullable
 * and defaulting to null.
 */
package no.renrolor.yr.domain.dto

data class TemperatureObservationsDto(
    val max: ObservedTemperatureDto? = null,
    val min: ObservedTemperatureDto? = null,
    val intervals: List<ObservedTemperatureDto>? = null,
    val from: String? = null,
    val to: String? = null
)

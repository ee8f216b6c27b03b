/*
 * Holds the observed maximum wind, maximum gust and wind intervals for a from–to span. Every field
 * is optional.
 */
package no.renrolor.yr.domain.dto

data class WindObservationsDto(
    val maxWind: ObservedWindDto?= null,
    val maxGust: ObservedGustDto?= null,
    val intervals: List<ObservedWindDto>? = null,
    val from: String? = null,
    val to: String? = null,
)

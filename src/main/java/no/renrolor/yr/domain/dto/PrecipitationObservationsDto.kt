/*
 * Holds an observed precipitation total with its intervals and the from/to bounds of the period.
 */
package no.renrolor.yr.domain.dto

data class PrecipitationObservationsDto(
    val total: Float? = null,
    val intervals: List<ObservedPrecipitationDto>? = null,
    val from: String? = null,
    val to: String? = null,
)

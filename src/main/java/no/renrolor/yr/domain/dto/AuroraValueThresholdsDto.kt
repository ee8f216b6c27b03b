/*
 * Carries four named float levels for aurora values: low, medium, high and extreme.
 */
package no.renrolor.yr.domain.dto

data class AuroraValueThresholdsDto(
    val low: Float,
    val medium: Float,
    val high: Float,
    val extreme: Float,
)

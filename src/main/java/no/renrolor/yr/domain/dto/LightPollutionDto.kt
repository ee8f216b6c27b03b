/*
 * Pairs an optional light pollution description with its required numeric value.
 */
package no.renrolor.yr.domain.dto

data class LightPollutionDto(val description: String?, val value: Float)

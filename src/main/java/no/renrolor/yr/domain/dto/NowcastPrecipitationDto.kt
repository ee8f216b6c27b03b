/*
 * Precipitation intensity and phase string; the defaults describe no precipitation.
 */
package no.renrolor.yr.domain.dto

data class NowcastPrecipitationDto(
    val intensity: Float = 0f,
    val phase: String = PrecipitationPhase.NONE.phase
)

package no.renrolor.yr.domain.dto

/**
 * An aurora interval's sunlight phase (day, night, dusk, dawn) and its display text.
 */
data class SunlightDto(
    val id: String,
    val text: String
)

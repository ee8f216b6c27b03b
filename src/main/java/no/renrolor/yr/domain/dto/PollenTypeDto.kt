package no.renrolor.yr.domain.dto

/**
 * One pollen type in a distribution.
 */
data class PollenTypeDto(
    val id: String,
    val name: String
)

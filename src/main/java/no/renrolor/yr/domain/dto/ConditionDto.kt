package no.renrolor.yr.domain.dto

/**
 * An aurora interval's condition: the id the mappers switch on and its display text.
 */
data class ConditionDto(
    val id: String,
    val text: String
)

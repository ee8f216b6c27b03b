/*
 * Pairs a type string with a display label, both required.
 */
package no.renrolor.yr.domain.dto

data class PhaseRepresentation(
        val type: String,
        val label: String
)

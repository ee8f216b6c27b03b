/*
 * Pairs a legend colour string with the text label for it.
 */
package no.renrolor.yr.domain.dto

data class MapLegendDto(
        var color: String,
        var text: String
)

/*
 * Gives a direction as short text, long text and a degree value.
 */
package no.renrolor.yr.domain.dto.webcams

data class DirectionDto(val short: String, val long: String, val degrees: Int)

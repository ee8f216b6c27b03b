/*
 * Pairs a solstice type with an integer difference from that solstice.
 */
package no.renrolor.yr.domain.dto

data class DifferenceFromSolsticeDto(
  val type: SolsticeDto,
  val difference: Int,
)

/*
 * Holds cloud cover figures per layer plus fog, all defaulting to zero, and is Java-serializable.
 */
package no.renrolor.yr.domain.dto

import java.io.Serializable

data class CloudCoverDto(
  val value: Int = 0,
  val high: Int = 0,
  val middle: Int = 0,
  val low: Int = 0,
  val fog: Int = 0,
) : Serializable

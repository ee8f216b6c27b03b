/*
 * Serializable latitude/longitude pair, both zero when not given.
 */
package no.renrolor.yr.domain.dto

import java.io.Serializable

data class PositionDto(var lat: Double = 0.0, var lon: Double = 0.0) : Serializable

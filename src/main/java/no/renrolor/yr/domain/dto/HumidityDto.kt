/*
 * Holds one humidity reading as a float, defaulting to zero.
 */
package no.renrolor.yr.domain.dto

import java.io.Serializable

data class HumidityDto(val value : Float = 0f) : Serializable

/*
 * Stores a temperature value with its min and max, each defaulting to zero.
 */
package no.renrolor.yr.domain.dto

import java.io.Serializable

data class TemperatureDto(
    val value: Float = 0f,
    val min: Float = 0f,
    val max: Float = 0f
) : Serializable

/*
 * Serializable precipitation amount with range; every field defaults to zero.
 */
package no.renrolor.yr.domain.dto

import java.io.Serializable

data class PrecipitationDto(var min: Float = 0F, var max: Float = 0F, var value: Float = 0F) : Serializable

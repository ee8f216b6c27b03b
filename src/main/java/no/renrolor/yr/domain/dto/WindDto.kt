/*
 * Wind values. Direction and speed default to 0, and gust can be null.
 */
package no.renrolor.yr.domain.dto

import java.io.Serializable

data class WindDto(
    val direction: Float = 0F,
    val gust: Float? = null,
    val speed: Float = 0F,
) : Serializable

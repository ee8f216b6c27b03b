/*
 * Serializable wrapper around one optional Float value, null when absent.
 */
package no.renrolor.yr.domain.dto

import java.io.Serializable

data class FeelsLikeDto(
    val value: Float? = null,
) : Serializable

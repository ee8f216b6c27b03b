/*
 * Holds one timed event for a body, with its type and an optional number.
 */
package no.renrolor.yr.domain.dto

import java.io.Serializable
import java.time.ZonedDateTime

/**
 * value may be null, and it defaults to 0f when left out.
 */
data class CelestialItemDto(
    val body: String,
    val time: ZonedDateTime,
    val type: String,
    val value: Float? = 0f
) : Serializable

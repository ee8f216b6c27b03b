/*
 * Pairs a tide time with an optional type label and an optional integer value.
 */
package no.renrolor.yr.domain.dto

import java.time.ZonedDateTime

data class Tide(
    val time: ZonedDateTime,
    val type: String?,
    val value: Int?
)

/*
 * One UV index reading for a point in time, with display text; the index itself may be null.
 */
package no.renrolor.yr.domain.bo.uvIndex

import java.time.ZonedDateTime

data class UvInterval(
    val time: ZonedDateTime,
    val relativeTimestamp: String,
    val label: String,
    val uvIndex: Float?
)

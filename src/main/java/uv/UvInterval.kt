/*
 * One UV time slot: time, display strings and a nullable index.
 */
package uv

import java.time.ZonedDateTime

data class UvInterval(
    val time: ZonedDateTime,
    val relativeTimestamp: String,
    val label: String,
    val xAxisLabel: String,
    val uvIndex: Float?,
)

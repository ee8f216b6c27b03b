/*
 * Converts a LocalDateTime to epoch seconds as a Float, reading the time as UTC.
 */
package no.renrolor.yr.chart.extensions

import java.time.LocalDateTime
import java.time.ZoneOffset

fun LocalDateTime.getEpochSeconds() =
    this.toEpochSecond(ZoneOffset.UTC).toFloat()

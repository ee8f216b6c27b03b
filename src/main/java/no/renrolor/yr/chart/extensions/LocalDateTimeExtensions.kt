package no.renrolor.yr.chart.extensions

import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * Reads the time as UTC; as Float, current values round to 128-second steps.
 */
val LocalDateTime.epochSeconds
    get() = this.toEpochSecond(ZoneOffset.UTC).toFloat()

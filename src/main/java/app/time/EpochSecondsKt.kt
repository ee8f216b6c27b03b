/*
 * Reads a LocalDateTime as UTC and returns epoch seconds as Float.
 */
package app.time

import java.time.LocalDateTime
import java.time.ZoneOffset

fun LocalDateTime.toEpochSeconds(): Float = this.toEpochSecond(ZoneOffset.UTC).toFloat()

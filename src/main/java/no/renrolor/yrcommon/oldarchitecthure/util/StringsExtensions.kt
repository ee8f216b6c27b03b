/*
 * Converts ISO date strings and ZonedDateTime values into java.time and Joda types. The java.time
 * string parsers throw on bad input. The Joda string parsers log the failure and fall back to the
 * current time.
 */
package no.renrolor.yrcommon.oldarchitecthure.util

import java.time.LocalDateTime
import java.time.ZonedDateTime

import org.joda.time.DateTime
import org.joda.time.Instant

import timber.log.Timber

fun String.toDateTime(): ZonedDateTime = ZonedDateTime.parse(this)
fun ZonedDateTime.toDateTime(): ZonedDateTime = this
fun String.toDateTimeLocal(): LocalDateTime = ZonedDateTime.parse(this).toLocalDateTime()
fun ZonedDateTime.toDateTimeLocal(): LocalDateTime = toLocalDateTime()

/**
 * Any parse failure returns DateTime.now(), so bad input is indistinguishable from the present
 * moment.
 */
fun String.toJodaTime(): DateTime = try {
    DateTime.parse(this)
} catch (e: Exception) {
    Timber.w("Something went wrong trying to parse $this. $e")
    DateTime.now()
}

fun String.toJodaTimeLocal(): org.joda.time.LocalDateTime = try {
    DateTime.parse(this).toLocalDateTime()
} catch (e: Exception) {
    Timber.w("Something went wrong trying to parse $this. $e")
    org.joda.time.LocalDateTime.now()
}

/**
 * Keeps the same instant and the original fixed offset. An offset of +02:00 is 7200 seconds, which
 * becomes 7,200,000 milliseconds.
 */
fun ZonedDateTime.toJodaTime(): DateTime = DateTime(toInstant().toEpochMilli(), org.joda.time.DateTimeZone.forOffsetMillis(offset.totalSeconds * 1000))
fun ZonedDateTime.toJodaTimeLocal(): org.joda.time.LocalDateTime = toJodaTime().toLocalDateTime()

/**
 * Falls back to Instant.now() on any parse failure.
 */
fun String.toInstant(): Instant = try {
    Instant(this)
} catch (e: Exception) {
    Timber.w("Something went wrong trying to parse $this. $e")
    Instant.now()
}

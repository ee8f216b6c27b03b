package flowextensions

import java.time.ZonedDateTime

/** Receiver form of isToday(date). */
fun ZonedDateTime.isToday(): Boolean = isToday(this)

/** Receiver form of isToday(date) for a local date-time. */
fun java.time.LocalDateTime.isToday(): Boolean = isToday(this)

package flowextensions

import java.time.LocalDate
import java.time.ZonedDateTime

/** True when the date falls on today's date in its own time zone. */
fun isToday(date: ZonedDateTime): Boolean = date.toLocalDate() == LocalDate.now(date.zone)

/** True when the local date-time falls on today's date in the device's time zone. */
fun isToday(date: java.time.LocalDateTime): Boolean = date.toLocalDate() == LocalDate.now()

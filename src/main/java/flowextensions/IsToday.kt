package flowextensions

import java.time.LocalDate
import java.time.ZonedDateTime

/** True when the date falls on today's date in its own time zone. */
fun isToday(date: ZonedDateTime): Boolean = date.toLocalDate() == LocalDate.now(date.zone)

package flowextensions

import java.time.ZonedDateTime

/** Whether a time can be told relative to now (it is today), so no weekday name is needed. */
object RelativeDayCheck {
    fun isRelative(date: ZonedDateTime): Boolean = isToday(date)
}

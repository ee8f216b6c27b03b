package flowextensions

import java.time.ZonedDateTime

/** Receiver form of isToday(date). */
fun ZonedDateTime.isToday(): Boolean = isToday(this)

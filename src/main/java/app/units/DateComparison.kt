/*
 * Calendar-day comparisons for LocalDateTime that ignore time of day, so 23:59 on the 3rd is
 * next-day to 00:10 on the 4th.
 */
package app.units

import java.time.LocalDateTime

fun LocalDateTime.isNextDay (d2: LocalDateTime): Boolean {
    return (this.plusDays(1).toLocalDate().atStartOfDay()).isEqual(d2.toLocalDate().atStartOfDay())
}

fun LocalDateTime.isSameDay(d2: LocalDateTime): Boolean {
    return (this.toLocalDate().atStartOfDay()).isEqual(d2.toLocalDate().atStartOfDay())
}

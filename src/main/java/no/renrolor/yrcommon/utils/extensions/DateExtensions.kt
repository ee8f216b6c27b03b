/*
 * Checks whether a date-time falls on today's system-zone date.
 */
package no.renrolor.yrcommon.utils.extensions

import java.time.LocalDate
import java.time.LocalDateTime

fun LocalDateTime.isToday(): Boolean = this.toLocalDate() == LocalDate.now()

/*
 * Formats a date-time as hours and minutes, reading the 24-hour setting on each call, so 14:05
 * gives "14:05" or "02:05 PM".
 */
package no.renrolor.yr.common.util

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import no.renrolor.yr.YrApplication

@Deprecated("Old architecture. Don't use utils. Logic should be in business logic layer")
object HourFormatUtil {
    private val is24HourFormat: Boolean
        private get() = YrApplication.setting.is24HourFormat()

    fun formatHour(date: LocalDateTime?): String {
        // A null date gives an empty string.
        return date?.format(DateTimeFormatter.ofPattern(hourFormat)) ?: ""
    }

    val hourFormat: String
        get() = if (is24HourFormat) "HH:mm" else "hh:mm a"
}

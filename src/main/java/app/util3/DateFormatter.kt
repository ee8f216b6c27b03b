package app.util3

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import no.renrolor.yr.YrApplication

object DateFormatter {

    /**
     * If the phone in use should use a 24-hour clock.
     * @return True if the pattern should be based on a 24-hour clock
     */
    private val use24HourClock: Boolean
        get() = YrApplication
                .setting
                .is24HourFormat()

    /**
     * Get the time pattern of a 12 or 24 hour clock.
     * @see LocalDateTime.format
     * @see DateTimeFormatter
     *
     * @return A date pattern
     */
    val timePattern: String
        get() = if (use24HourClock) {
            "HH:mm"
        } else {
            "hh:mm a"
        }

    /**
     * Format a date to a string based on 12/24 hour clock.
     *
     * @param date A date
     * @return Date as string
     */
    fun formatTime(date: LocalDateTime?): String {
        // A null date gives an empty string. The clock setting is read on every call, so 14:05
        // becomes "14:05" or "02:05 PM" (English locale).
        return date
                ?.format(DateTimeFormatter.ofPattern(timePattern))
                ?:""
    }

    /** Day, month and time on the 12/24-hour clock, e.g. "5. Mar 14:05". */
    fun formatDateTime(date: LocalDateTime?): String =
        date?.format(DateTimeFormatter.ofPattern("d. MMM $timePattern")) ?: ""
}

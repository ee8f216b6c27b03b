/*
 * Time pattern strings for 12-hour and 24-hour clocks, full and hour-only.
 */
package no.renrolor.yrcommon.utils

object HourFormatConstants {
    const val HOUR_FORMAT_12 = "hh:mm a"
    const val HOUR_FORMAT_24 = "HH:mm"

    const val HOUR_FORMAT_SHORT_12 = "hh a"
    const val HOUR_FORMAT_SHORT_24 = "HH"
}

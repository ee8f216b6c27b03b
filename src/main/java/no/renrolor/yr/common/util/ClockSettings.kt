package no.renrolor.yr.common.util

import android.content.Context
import android.text.format.DateFormat

/** The device's 12/24-hour clock setting and the time pattern that goes with it. */
object ClockSettings {
    fun is24Hour(context: Context) = DateFormat.is24HourFormat(context)

    fun timeFormatter(context: Context) = if (is24Hour(context)) "HH:mm" else "hh:mm a"
}

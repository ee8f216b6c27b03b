package no.renrolor.innlogging.core.util

import android.os.Build

/**
 * The device's readable name, sent to the login service with the device flows.
 */
object DeviceName {
    val deviceName: String
        get() = if (Build.MODEL.startsWith(Build.MANUFACTURER, ignoreCase = true)) {
            Build.MODEL
        } else {
            "${Build.MANUFACTURER} ${Build.MODEL}"
        }
}

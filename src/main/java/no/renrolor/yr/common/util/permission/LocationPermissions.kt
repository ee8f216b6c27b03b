package no.renrolor.yr.common.util.permission

import android.os.Build

object LocationPermissions {

    /** The night mode choice (following the system's dark theme) exists from Android 10. */
    fun isSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}

package no.renrolor.yr.common.util.permission

import android.content.Context
import android.os.Build
import android.widget.Toast

object LocationPermissions {

    /** The night mode choice (following the system's dark theme) exists from Android 10. */
    fun isSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /** Tells the user what went wrong with location or notification access. */
    fun showMessage(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}

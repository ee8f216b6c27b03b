package app.viewmodel2

import android.content.Context
import android.content.res.Resources
import androidx.core.content.ContextCompat
import logging.Logger
import no.renrolor.yr.R

object ApkCompatibility {
    fun isApkCorrupted(context: Context): Boolean {
        // Loading a bundled drawable fails when the installed apk doesn't match the device.
        return try {
            ContextCompat.getDrawable(context, R.drawable.intro_clouds)
            false
        }
        catch (exception: Resources.NotFoundException) {
            Logger.e(exception, "App corrupted. User installed wrong apk for device.")
            true
        }
    }
}

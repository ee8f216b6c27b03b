package no.renrolor.yr.common

import android.content.Context
import android.content.res.Resources
import androidx.core.content.ContextCompat
import no.renrolor.yr.R
import timber.log.Timber

object CheckAppInstallCorrupted {

    /** if user has installed wrong apk for device, loading a resource fails with Resources.NotFoundException
     * returns true when that happens
     */
    fun isAppCorrupted(context: Context): Boolean {
        try {
            // The drawable is discarded. Loading it only probes whether resources resolve.
            ContextCompat.getDrawable(context, R.drawable.intro_clouds)
        } catch (e: Resources.NotFoundException) {
            Timber.e(e, "App corrupted. User installed wrong apk for device.")
            return true
        }
        return false
    }
}

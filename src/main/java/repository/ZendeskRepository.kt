/*
 * Builds plain-text device details: appLauncher finds the package that handles the home intent,
 * and additionalInfo reports whether coarse location is granted and which of the GPS and network
 * providers are on.
 */
package repository

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager

/**
 * Device details that a feedback request carries: the home launcher and the location state.
 */
class ZendeskRepository(private val context: Context) {

    /**
     * Null when no activity resolves for the home intent.
     */
    fun appLauncher(): String? {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        val resolveInfo = context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return resolveInfo?.activityInfo?.packageName
    }

    fun additionalInfo(): String {
        var info = "LocationPermission: ${context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED}"
        info += "\n Providers:"
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // On any failure the provider list stops where it is, and the text so far is still
        // returned.
        try {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) info += " GPS"
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) info += " NETWORK"
        } catch (t: Throwable) {
            // providers unknown
        }
        return info
    }
}

/*
 * Answers location and notification permission questions and reads or writes the current-location
 * switch. Companion functions take a Context so they can be called without an instance, and the
 * instance methods implement GeoLocationUtil by passing the stored context through. The switch
 * lives in YrApplication.setting rather than in system state. Each permission check treats a
 * RuntimeException from checkSelfPermission as not granted.
 */
package no.renrolor.yr.common.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import no.renrolor.yr.YrApplication
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.GeoLocationUtil
import timber.log.Timber

class GeoLocationUtilImpl (private val context: Context) : GeoLocationUtil {

    companion object {

        fun hasGeoLocationEnabled(context: Context): Boolean {
            return YrApplication.setting.isCurrentLocationOn
        }

        /**
         * Either fine or coarse permission counts, so an approximate-only grant returns true.
         */
        fun hasLocationPermission(context: Context): Boolean {
            return try {
                ((ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED)
                        || ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED)
            } catch (exception: RuntimeException) {
                Timber.w("Failed to check ACCESS_FINE_LOCATION / ACCESS_COARSE_LOCATION permission")
                false
            }
        }

        fun hasBackgroundLocationPermission(context: Context): Boolean {
            return try {
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) == PackageManager.PERMISSION_GRANTED

            } catch (exception: RuntimeException) {
                Timber.w("Failed to check ACCESS_BACKGROUND_LOCATION permission")
                false
            }
        }

        /**
         * Unlike the background check in the instance method, this check has no SDK version
         * bypass.
         */
        fun hasPostNotificationPermission(context: Context): Boolean {
            return try {
                 ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED

            } catch (exception: RuntimeException) {
                Timber.w("Failed to check POST_NOTIFICATIONS permission")
                false
            }
        }

        fun toggleGeoLocationEnabled(context: Context, enabled: Boolean) {
            YrApplication.setting.isCurrentLocationOn = enabled
        }
    }

    /**
     * Reads the app's own setting, not whether the device location service is on.
     */
    override fun hasGeoLocationEnabled(): Boolean {
        return hasGeoLocationEnabled(context)
    }

    override fun hasLocationPermission(): Boolean {
        return hasLocationPermission(context)
    }

    override fun hasBackgroundLocationPermission(): Boolean {
        // Background location became a separate permission in Android 10 (Q); below that version
        // it is reported as granted without a check.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q  || hasBackgroundLocationPermission(context)
    }

    override fun toggleGeoLocationEnabled(enabled: Boolean) {
        toggleGeoLocationEnabled(context, enabled)
    }
}

/*
 * Answers platform questions for shared code: permission state for location and notifications,
 * location service status, OS-version gates, app version, time zone and tablet flag. A
 * MutableStateFlow holds a Permission snapshot built from the individual checks at construction.
 * It changes only when updatePermissionStatus runs, so that must be called after permission
 * results or settings changes before collectors of permission() see them. The permission checks
 * catch RuntimeException, log a warning and report false.
 */
package no.renrolor.yr.platform

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build

import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat

import java.util.TimeZone

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

import no.renrolor.yr.MainActivity
import no.renrolor.yr.R
import no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast.UpdateDailyForecastNotificationSubscription
import no.renrolor.yrcommon.platforminterface.PlatformService

import timber.log.Timber

class PlatformServiceImpl(private val context: Context) : PlatformService {

    /**
     * As a StateFlow it re-emits only when the new snapshot differs by equals from the current
     * one.
     */
    private val permissionStateFlow: MutableStateFlow<PlatformService.Permission> = MutableStateFlow(checkPermission())

    private fun checkPermission(): PlatformService.Permission {
        return PlatformService.Permission(
            hasLocationPermission = hasLocationPermission(),
            hasOnlyCoarseLocationPermission = hasOnlyCoarseLocationPermission(),
            hasBackgroundLocationPermission = hasBackgroundLocationPermission(),
            needsBackgroundPermission = needsBackgroundPermission(),
            isLocationServiceOn = isLocationServiceOn(),
            hasPostNotificationPermission = hasPostNotificationPermission()
        )
    }

    override fun isLocationServiceOn(): Boolean {
        val locationManager: LocationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    override fun updatePermissionStatus() {
        permissionStateFlow.value = checkPermission()
    }

    override fun permission(): Flow<PlatformService.Permission> {
        return permissionStateFlow
    }

    override fun hasLocationPermission(): Boolean {
        return try {
            // True when either fine or coarse access is granted, so a coarse-only grant still
            // counts as having location permission; hasOnlyCoarseLocationPermission singles out
            // that case.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                ||
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                true
            } else {
                false
            }
        } catch (e: RuntimeException) {
            Timber.w("Failed to check ACCESS_FINE_LOCATION / ACCESS_COARSE_LOCATION permission")
            false
        }
    }

    private fun hasOnlyCoarseLocationPermission(): Boolean {
        return try {
            // True only when fine is denied and coarse is granted, for example after the user
            // picks approximate location.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                true
            } else {
                false
            }
        } catch (e: RuntimeException) {
            Timber.w("Failed to check ACCESS_FINE_LOCATION / ACCESS_COARSE_LOCATION permission")
            false
        }
    }

    override fun hasBackgroundLocationPermission(): Boolean {
        return try {
            // Below Android Q background location is not a separate permission, so it is reported
            // as granted there.
            if (!needsBackgroundPermission()) {
                true
            } else
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) == PackageManager.PERMISSION_GRANTED

        } catch (e: RuntimeException) {
            Timber.w("Failed to check ACCESS_BACKGROUND_LOCATION permission")
            false
        }
    }

    override fun needsBackgroundPermission(): Boolean {
        // Q is API 29; supportCoarseLocation gates on S (API 31), and notifications on TIRAMISU
        // (API 33).
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    override fun supportCoarseLocation(): Boolean {
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }

    override fun needsPostNotificationPermission(): Boolean {
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    override fun hasPostNotificationPermission(): Boolean {
        return try {
            // Before TIRAMISU posting notifications needs no runtime grant, so the answer is true
            // without a check.
            if (!needsPostNotificationPermission()) {
                true
            } else
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED

        } catch (e: RuntimeException) {
            Timber.w("Failed to check POST_NOTIFICATIONS permission")
            false
        }
    }

    override fun revokePostNotificationPermission(): Boolean {
        return try {
            // The revoke-on-kill calls exist only from TIRAMISU, hence the gate. Revocation takes
            // effect only when the app process is killed, so hasPostNotificationPermission can
            // still report true until then. A true result means the revocation was requested.
            if (needsPostNotificationPermission()) {
                context.revokeSelfPermissionsOnKill(listOf(Manifest.permission.POST_NOTIFICATIONS))
                context.revokeSelfPermissionOnKill(Manifest.permission.POST_NOTIFICATIONS)
                true
            } else false

        } catch (e: RuntimeException) {
            Timber.w("Not able to revoke POST_NOTIFICATIONS permission")
            false
        }
    }


    override fun updateDailyForecastNotification(notificationOn: Boolean) {
        UpdateDailyForecastNotificationSubscription.enqueueUpdate(context, true)
    }

    override fun version(): String = try {
        // A missing own package is logged and returns "_"; the !! turns a null versionName into a
        // NullPointerException that this catch does not handle.
        context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
    } catch (e: PackageManager.NameNotFoundException) {
        Timber.e(e, "Could not find package info: versionName")
        "_"
    }

    override fun versionCode(): Int = 1100008714

    override fun isTablet(): Boolean = context.resources.getBoolean(R.bool.isTablet)

    override fun getTimeZone(): String {
        // Returns the ID of the device's current default zone, for example "Europe/Oslo", read on
        // each call.
        return TimeZone.getDefault().id
    }
    override fun getMainActivity() = MainActivity::class.java
}

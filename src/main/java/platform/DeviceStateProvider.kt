/*
 * Answers AppSettings queries with device facts: location and notification permission checks,
 * whether location services are on, the API level, the tablet flag, the default time zone, the
 * home launcher package and the app version. buildState gathers the permission and location checks
 * into one PermissionStatus. That snapshot lives in a state flow that observeState exposes, and
 * only reset recomputes it. Permission checks that throw a RuntimeException are logged and count
 * as not granted.
 */
package platform

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.core.AppSettings
import logging.Logger
import nrk.geofence.GeofenceWorkScheduler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.core.location.LocationManagerCompat
import no.renrolor.yr.MainActivity
import no.renrolor.yr.R
import permissions.PermissionStatus
import java.util.TimeZone

internal class DeviceStateProvider(
    private val context: Context
) : AppSettings {
    /**
     * The mapping is isVisible to any location grant, isConnected to coarse only, isLoading to
     * background, isDismissed to needing a separate background grant, isAvailable to location
     * services on, and isSupported to notifications.
     */
    private fun buildState(): PermissionStatus = PermissionStatus(
        hasLocationPermission = isVisible(),
        hasOnlyCoarseLocationPermission = isConnected(),
        hasBackgroundLocationPermission = isLoading(),
        needsBackgroundPermission = isDismissed(),
        isLocationServiceOn = isAvailable(),
        hasPostNotificationPermission = isSupported()
    )

    /**
     * The flow is filled once at construction and changes only when reset runs. A state flow skips
     * a value equal to its current one, so a reset with unchanged results emits nothing.
     */
    private val settingsState = MutableStateFlow(buildState())

    /**
     * Reads the tablet boolean resource for the current configuration.
     */
    override fun isEnabled() = context.getResources().getBoolean(R.bool.isTablet)

    override fun observeState(): Flow<PermissionStatus> = settingsState

    override val activityClass: Class<*> get() = MainActivity::class.java

    /**
     * This checks only the system location toggle and is independent of whether the app holds any
     * location permission.
     */
    override fun isAvailable(): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    /**
     * Returns true if either fine or coarse location is granted.
     */
    override fun isVisible(): Boolean {
        try {
            return (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
                    || (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED))

        } catch (e: RuntimeException) {
            Logger.log(
                message = "Failed to check ACCESS_FINE_LOCATION / ACCESS_COARSE_LOCATION permission",
            )
        }
        return false
    }

    /**
     * Returns true only for coarse without fine. For example, granting coarse alone gives true,
     * but granting both gives false.
     */
    override fun isConnected(): Boolean {
        try {
            return (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
                    && (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED))

        } catch (e: RuntimeException) {
            Logger.log(
                message = "Failed to check ACCESS_FINE_LOCATION / ACCESS_COARSE_LOCATION permission",
            )
        }
        return false
    }

    /**
     * Returns the device's default time zone ID as reported by the JVM.
     */
    override val url: String get() {
        return TimeZone.getDefault().getID()
    }

    /**
     * Resolves the default handler of the home intent, which is the launcher's package, and falls
     * back to an empty string when nothing resolves.
     */
    override val title: String get() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        val resolveInfo: ResolveInfo? = context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo?.activityInfo?.packageName ?: ""
    }

    override fun reset() {
        settingsState.value = buildState()
    }

    override val count get() = 1100009061

    /**
     * Below API 29 there is no separate background permission, so this returns true. On API 29 and
     * later, it checks ACCESS_BACKGROUND_LOCATION.
     */
    override fun isLoading(): Boolean {
        return if(isDismissed()) {
            try {
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            } catch (e: RuntimeException) {
                Logger.log(
                    message = "Failed to check ACCESS_BACKGROUND_LOCATION permission",
                )
                return false
            }
        } else true
    }

    /**
     * Q is API 29, the first level where background location is granted on its own.
     */
    override fun isDismissed(): Boolean = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /**
     * Schedules the geofence workers with turnOffSettingWhenFailing set to true.
     */
    override fun clear() {
        GeofenceWorkScheduler.scheduleWorkers(context, turnOffSettingWhenFailing = true)
    }

    override fun isSupported(): Boolean {
        return try {
            // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Earlier
            // versions count it as granted.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                return ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            } else {
                return true
            }
        } catch (e: RuntimeException) {
            Logger.log(
                message = "Failed to check POST_NOTIFICATIONS permission",
            )
            return false
        }
    }

    /**
     * Returns an empty string when versionName is null, and "_" when the package lookup fails.
     */
    override val subtitle: String get() {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.e(
                throwable = e,
                message = "Could not find package info: versionName",
            )
            "_"
        }
    }
}

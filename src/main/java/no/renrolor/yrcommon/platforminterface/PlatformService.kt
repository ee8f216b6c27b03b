package no.renrolor.yrcommon.platforminterface

import kotlinx.coroutines.flow.Flow

interface PlatformService {
    /**
     * Returns a Class rather than an instance, so callers never hold the Activity itself.
     */
    fun getMainActivity(): Class<*>
    fun getTimeZone(): String
    fun hasBackgroundLocationPermission(): Boolean
    fun hasLocationPermission(): Boolean
    fun hasPostNotificationPermission(): Boolean
    fun isLocationServiceOn(): Boolean
    fun isTablet(): Boolean
    fun needsBackgroundPermission(): Boolean
    fun needsPostNotificationPermission(): Boolean

    /**
     * Emits the current permission and location service status.
     */
    fun permission(): Flow<Permission>

    fun revokePostNotificationPermission() : Boolean

    /**
     * Check to see if the user supports coarse location.
     *
     * @return true if user can choose coarse location, false otherwise.
     */
    fun supportCoarseLocation(): Boolean
    fun updateDailyForecastNotification(notificationOn: Boolean)
    fun updatePermissionStatus()
    fun version(): String
    fun versionCode(): Int

    /**
     * Emitted by permission() as one snapshot, so all the flags describe the same moment.
     */
    data class Permission(
        val hasLocationPermission: Boolean,
        val hasOnlyCoarseLocationPermission: Boolean,
        val hasBackgroundLocationPermission: Boolean,
        val needsBackgroundPermission: Boolean,
        val isLocationServiceOn: Boolean,
        val hasPostNotificationPermission: Boolean,
    )
}

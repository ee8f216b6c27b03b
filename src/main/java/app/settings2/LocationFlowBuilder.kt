/*
 * Combines the stored location toggle with a supplied permission status into one LocationSetting.
 * Nothing is collected or observed here.
 */
package app.settings2

import app.settings.LocationSetting
import androidx.datastore.preferences.core.Preferences
import permissions.PermissionStatus

class LocationFlowBuilder {
    suspend operator fun invoke(
        prefs: Preferences,
        permissionStatus: PermissionStatus,
    ): LocationSetting {
        // The toggle and the permissions stay independent, so locationIsOn can be true without any
        // permission.
        val locationEnabled = SettingsDataStoreMapper.isLocationEnabled(prefs)
        return LocationSetting(
            locationIsOn = locationEnabled,
            hasForegroundPermission = permissionStatus.hasLocationPermission,
            hasBackgroundPermission = permissionStatus.hasBackgroundLocationPermission,
        )
    }
}

/*
 * Builds a location setting by combining the mapper's current-location flag from stored
 * preferences with both permission flags taken directly from the permission object.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.Preferences
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yrcommon.platforminterface.PlatformService

internal fun Preferences.locationSetting(permission: PlatformService.Permission): SettingsBO.LocationSetting =
    SettingsBO.LocationSetting(
        SettingsDataStoreMapper.mapCurrentLocation(this),
        permission.hasLocationPermission,
        permission.hasBackgroundLocationPermission
    )

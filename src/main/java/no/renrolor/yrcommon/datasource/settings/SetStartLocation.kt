/*
 * Encodes the start location setting as one string: a fixed marker for the geolocation choice,
 * another for the last-location choice, or the location's own id for a fixed location.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.MutablePreferences
import no.renrolor.yr.domain.bo.setting.SettingsBO

internal fun setStartLocation(
    preferences: MutablePreferences,
    startLocation: SettingsBO.StartLocation,
) {
    val s =
        when (startLocation) {
            SettingsBO.StartLocation.GeoLocation -> "current-location"
            SettingsBO.StartLocation.LastLocation -> "last-location"
            is SettingsBO.StartLocation.FixedLocation -> startLocation.locationId.id
        }
    preferences[SettingsIds.START_LOCATION] = s
}

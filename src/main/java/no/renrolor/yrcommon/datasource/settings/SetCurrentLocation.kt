/*
 * Stores the current-location toggle as a Boolean during a preferences edit.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setCurrentLocation(on: Boolean) {
    set(SettingsIds.LOCATION, on)
}

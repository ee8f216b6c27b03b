/*
 * Writes the super user flag, turning it on or off as given.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.MutablePreferences

internal fun setSuperUser(
    preferences: MutablePreferences,
    on: Boolean,
) {
    preferences[SettingsIds.SUPER_USER] = on
}

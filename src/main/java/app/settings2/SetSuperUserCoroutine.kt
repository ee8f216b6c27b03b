/*
 * Writes the given super user flag straight into the preferences.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.setSuperUserCoroutine(superUser: Boolean) {
  set(SettingsKeys.superUser, superUser)
}

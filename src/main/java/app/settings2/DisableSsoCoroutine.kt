/*
 * Turns the SSO flag off by storing false under isSsoEnabled.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.disableSsoCoroutine() {
  set(SettingsKeys.isSsoEnabled, false)
}

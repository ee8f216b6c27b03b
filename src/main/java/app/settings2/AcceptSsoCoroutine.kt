/*
 * Enables the SSO flag by storing true under isSsoEnabled.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.acceptSsoCoroutine() {
  set(SettingsKeys.isSsoEnabled, true)
}

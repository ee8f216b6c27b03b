/*
 * Sets the intro-shown flag to true; this function cannot clear it.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.MutablePreferences

internal fun setOnboardingShown(preferences: MutablePreferences) {
    preferences[SettingsIds.IS_INTRO_SHOWN] = true
}

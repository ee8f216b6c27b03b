/*
 * Writes false under the intro-shown key during a preferences edit.
 */
package no.renrolor.yrcommon.datasource.settings

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.resetOnboardingShown() {
    set(SettingsIds.IS_INTRO_SHOWN, false)
}

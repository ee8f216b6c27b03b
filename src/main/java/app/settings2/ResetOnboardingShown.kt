/*
 * Writes false to isIntroShown in the given mutable preferences, overwriting any stored value.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

class ResetOnboardingShown {
    suspend operator fun invoke(dataStore: MutablePreferences) {
        dataStore.set(SettingsKeys.isIntroShown, false)
    }
}

package app.settings2

import app.settings.preferences.SettingsEditor

class ResetOnboardingShown {
    suspend operator fun invoke(dataStore: SettingsEditor) {
        // Stores an explicit false instead of removing the key.
        dataStore.put(SettingsKeys.isIntroShown, false)
    }
}

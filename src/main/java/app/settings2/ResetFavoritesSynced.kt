package app.settings2

import app.settings.preferences.SettingsEditor

class ResetFavoritesSynced {
    suspend operator fun invoke(dataStore: SettingsEditor) {
        // Removes the key rather than writing an empty value.
        dataStore.remove(SettingsKeys.syncedUserFavoritesIds)
    }
}

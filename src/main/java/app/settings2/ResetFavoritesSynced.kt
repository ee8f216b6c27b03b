/*
 * Deletes the syncedUserFavoritesIds entry from the given mutable preferences. Removing an absent
 * key leaves the preferences unchanged.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

class ResetFavoritesSynced {
    suspend operator fun invoke(dataStore: MutablePreferences) {
        dataStore.remove(SettingsKeys.syncedUserFavoritesIds)
    }
}

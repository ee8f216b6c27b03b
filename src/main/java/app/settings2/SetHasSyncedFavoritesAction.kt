/*
 * Edit step that replaces syncedUserFavoritesIds with what
 * SettingsDataStoreMapper.appendLocationId builds from the current preferences and the given id.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

internal class SetHasSyncedFavoritesAction(private val value: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(editor: MutablePreferences) {
        editor[SettingsKeys.syncedUserFavoritesIds] =
            SettingsDataStoreMapper.appendLocationId(editor, value)
    }

}

package app.settings2

import preferences.SettingsEditor

internal class SetHasSyncedFavoritesAction(private val value: String) : suspend SettingsEditor.() -> Unit {
    override suspend fun invoke(editor: SettingsEditor) {
        // The current editor contents plus value replace the stored id list.
        editor[SettingsKeys.syncedUserFavoritesIds] =
            SettingsDataStoreMapper.appendLocationId(editor, value)
    }

}

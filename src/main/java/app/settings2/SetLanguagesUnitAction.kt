package app.settings2

import app.settings.Language
import preferences.SettingsEditor

internal class SetLanguagesUnitAction(private val language: Language) :
    suspend SettingsEditor.() -> Unit {
    override suspend fun invoke(editor: SettingsEditor) {
        // Persisted by ordinal, so reordering Language entries would remap saved languages.
        editor[SettingsKeys.language] = language.ordinal
    }
}

/*
 * Edit step that stores the chosen Language as its ordinal, so reordering Language constants
 * changes what stored values mean.
 */
package app.settings2

import app.settings.Language
import androidx.datastore.preferences.core.MutablePreferences

internal class SetLanguagesUnitAction(private val language: Language) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(editor: MutablePreferences) {
        editor[SettingsKeys.language] = language.ordinal
    }
}

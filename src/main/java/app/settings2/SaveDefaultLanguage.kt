/*
 * Edit action for DataStore.edit that writes the given language ordinal under the language key.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

internal class SaveDefaultLanguage(
    private val defaultLanguage: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(scope: MutablePreferences) {
        scope[SettingsKeys.language] = defaultLanguage
    }
}

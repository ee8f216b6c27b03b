/*
 * Stores a DarkMode by its ordinal, so reordering the enum's constants changes what saved values
 * mean.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences
import app.settings.DarkMode

internal class SetDarkModeAction(
    private val darkMode: DarkMode
) {
    suspend operator fun invoke(updater: MutablePreferences) {
        updater.set(SettingsKeys.darkMode, darkMode.ordinal)
    }
}

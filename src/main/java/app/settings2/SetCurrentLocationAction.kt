/*
 * Writes the given Boolean under SettingsKeys.location when invoked on mutable preferences.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

internal class SetCurrentLocationAction(
    private val value: Boolean
) {
    suspend operator fun invoke(updater: MutablePreferences) {
        updater.set(SettingsKeys.location, value)
    }
}

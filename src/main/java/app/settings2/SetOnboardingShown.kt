/*
 * Edit action that marks the intro as shown by setting its flag to true.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

internal class SetOnboardingShown : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(scope: MutablePreferences) {
        scope[SettingsKeys.isIntroShown] = true
    }
}

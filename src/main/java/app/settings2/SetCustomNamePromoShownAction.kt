/*
 * Records the current wall-clock time, in epoch milliseconds, under
 * SettingsKeys.shownCustomNamePromoTimestamp.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

internal class SetCustomNamePromoShownAction {
    suspend operator fun invoke(updater: MutablePreferences) {
        updater.set(SettingsKeys.shownCustomNamePromoTimestamp, System.currentTimeMillis())
    }
}

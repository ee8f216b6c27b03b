/*
 * Marks the favorite tooltip as shown and resets favoriteSearchedTooltipLocations to an empty
 * string in the same edit.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

internal class SetHasShownFavoriteTooltipAction {
    suspend operator fun invoke(updater: MutablePreferences) {
        updater.set(SettingsKeys.hasShownFavoriteTooltip, true)
        updater.set(SettingsKeys.favoriteSearchedTooltipLocations, "")
    }
}

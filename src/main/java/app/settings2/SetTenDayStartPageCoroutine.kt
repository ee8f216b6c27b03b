/*
 * Saves the ten-day view mode by ordinal; reordering ViewMode reinterprets stored values.
 */
package app.settings2

import app.settings.ViewMode
import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.setTenDayStartPageCoroutine(viewMode: ViewMode) {
  set(SettingsKeys.tenDaysStartPage, viewMode.ordinal)
}

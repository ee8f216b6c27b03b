/*
 * Marks the scroll tooltip as shown by storing true.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.setScrollToolTipShownCoroutine() {
  set(SettingsKeys.isScrollTooltipShown, true)
}

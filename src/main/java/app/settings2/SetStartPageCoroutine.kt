/*
 * Saves the start page as its ordinal; reordering StartPage changes stored meanings.
 */
package app.settings2

import app.settings.StartPage
import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.setStartPageCoroutine(startPage: StartPage) {
  set(SettingsKeys.startPage, startPage.ordinal)
}

/*
 * Saves the wind unit by ordinal; reordering WindUnit reinterprets stored values.
 */
package app.settings2

import app.settings.WindUnit
import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.setWindUnitCoroutine(windUnit: WindUnit) {
  set(SettingsKeys.windUnit, windUnit.ordinal)
}

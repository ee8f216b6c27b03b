/*
 * Saves the temperature unit by ordinal, so reordering TemperatureUnit constants reinterprets
 * stored values.
 */
package app.settings2

import app.settings.TemperatureUnit
import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.setTempUnitCoroutine(temperatureUnit: TemperatureUnit) {
  set(SettingsKeys.temperature, temperatureUnit.ordinal)
}

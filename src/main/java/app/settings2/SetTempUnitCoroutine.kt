package app.settings2

import app.settings.TemperatureUnit
import j5.c_2

internal suspend fun c_2.setTempUnitCoroutine(temperatureUnit: TemperatureUnit) {
  // Ordinal is stored; adding or reordering TemperatureUnit constants shifts saved values.
  j(SettingsKeys.temperature, temperatureUnit.ordinal)
}

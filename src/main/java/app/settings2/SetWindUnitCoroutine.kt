package app.settings2

import app.settings.WindUnit
import j5.c_2

internal suspend fun c_2.setWindUnitCoroutine(windUnit: WindUnit) {
  // Ordinal is stored; reordering WindUnit constants changes saved meaning.
  j(SettingsKeys.windUnit, windUnit.ordinal)
}

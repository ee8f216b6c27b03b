package app.settings2

import app.settings.ViewMode
import j5.c_2

internal suspend fun c_2.setTenDayStartPageCoroutine(viewMode: ViewMode) {
  // Stores the ordinal, so ViewMode constant order must stay stable.
  j(SettingsKeys.tenDaysStartPage, viewMode.ordinal)
}

package app.settings2

import app.settings.StartPage
import j5.c_2

internal suspend fun c_2.setStartPageCoroutine(startPage: StartPage) {
  // Stores the ordinal, so reordering StartPage constants changes what saved values mean.
  j(SettingsKeys.startPage, startPage.ordinal)
}

package app.settings2

import j5.c_2

internal suspend fun c_2.setSuperUserCoroutine(superUser: Boolean) {
  // Passes the given value, so the same call sets or clears it.
  j(SettingsKeys.superUser, superUser)
}

package app.settings2

import j5.c_2

internal suspend fun c_2.acceptSsoCoroutine() {
  // Paired with disableSsoCoroutine, which passes false for the same key.
  j(SettingsKeys.isSsoEnabled, true)
}

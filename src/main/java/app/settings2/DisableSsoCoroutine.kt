package app.settings2

import j5.c_2

internal suspend fun c_2.disableSsoCoroutine() {
  // Counterpart of acceptSsoCoroutine: same key, value false.
  j(SettingsKeys.isSsoEnabled, false)
}

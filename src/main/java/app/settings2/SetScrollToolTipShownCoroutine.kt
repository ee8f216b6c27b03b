package app.settings2

import j5.c_2

internal suspend fun c_2.setScrollToolTipShownCoroutine() {
  // Always passes true, so repeated calls give the same stored value.
  j(SettingsKeys.isScrollTooltipShown, true)
}

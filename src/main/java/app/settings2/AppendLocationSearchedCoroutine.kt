package app.settings2

import j5.c_2

internal suspend fun c_2.appendLocationSearchedCoroutine(locationId: String) {
  // Duplicates are not checked, so the same id can appear repeatedly.
  val searched =
    splitSetting(SettingsKeys.favoriteSearchedTooltipLocations)
      .toMutableList()
      .apply { add(locationId) }
  j(
    SettingsKeys.favoriteSearchedTooltipLocations,
    joinIds(searched),
  )
}

/*
 * Appends a location id to the list stored under favoriteSearchedTooltipLocations by reading,
 * extending and rewriting the whole value.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.appendLocationSearchedCoroutine(locationId: String) {
  // The id is added without a presence check.
  val searched =
    SettingsDataStoreMapper.splitSetting(this, SettingsKeys.favoriteSearchedTooltipLocations)
      .toMutableList()
      .apply { add(locationId) }
  set(
    SettingsKeys.favoriteSearchedTooltipLocations,
    SettingsDataStoreMapper.joinIds(searched),
  )
}
